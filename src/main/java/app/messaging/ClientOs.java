/*
 * Client operating systems for proto encoding, each with a fixed number from 0 to 3 that getNumber
 * returns.
 */
package app.messaging;

public enum ClientOs implements com.google.firebase.encoders.proto.ProtoEnum {
   UNKNOWN_OS(0),
   ANDROID(1),
   IOS(2),
   WEB(3);

   public final int number;

   private ClientOs(int number) {
      this.number = number;
   }

   public final int getNumber() {
      return this.number;
   }
}
