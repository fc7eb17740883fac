/*
 * Message types for proto encoding, each with a fixed number from 0 to 3 that getNumber returns.
 */
package app.messaging;

public enum MessageType implements com.google.firebase.encoders.proto.ProtoEnum {
   UNKNOWN(0),
   DATA_MESSAGE(1),
   TOPIC(2),
   DISPLAY_NOTIFICATION(3);

   public final int number;

   private MessageType(int number) {
      this.number = number;
   }

   @Override
   public final int getNumber() {
      return this.number;
   }
}
