/*
 * Supplies time-based values: a phase flag computed from the current time in a fixed GMT-5 zone,
 * and a random delay in milliseconds.
 */
package ads.mediation;

import android.app.Application;

import java.util.Calendar;
import java.util.TimeZone;

import random.Random2;

public abstract class DelayUtils {
   public static final TimeZone fixedTimeZone = TimeZone.getTimeZone("GMT-5");

   // 1 in the first minutes after midnight, 2 in the first seconds of any other hour, else 0
   public static int getNightPhase() {
      Calendar calendar = Calendar.getInstance(fixedTimeZone);
      // Fields 11, 12 and 13 are Calendar's HOUR_OF_DAY, MINUTE and SECOND. Example: 00:02 gives
      // 1, 00:04 gives 0, 13:00:20 gives 2, and 00:00:10 gives 1 because hour 0 is checked first.
      int hour = calendar.get(11);
      int minute = calendar.get(12);
      int result = 0;
      if (hour == 0) {
         if (minute <= 3) {
            result = 1;
         }
      } else if (minute == 0 && calendar.get(13) <= 30) {
         result = 2;
      }

      return result;
   }

   public static long randomDelay() {
      // Half the draws fall between 2 and 10 minutes, three in ten between 10 and 30 minutes, and
      // the rest between 30 and 60 minutes.
      double d = Math.random();
      long delay;
      if (d < 0.5) {
         delay = Random2.defaultRandom.nextLong(120000L, 600000L);
      } else if (d < 0.8) {
         delay = Random2.defaultRandom.nextLong(600000L, 1800000L);
      } else {
         delay = Random2.defaultRandom.nextLong(1800000L, 3600000L);
      }

      Application application = AdSdkState.application;
      return delay;
   }
}
