/*
 * Message events for proto encoding, each with a fixed number from 0 to 2 that getNumber returns.
 */
package app.messaging;

public enum MessageEvent implements com.google.firebase.encoders.proto.ProtoEnum {
   UNKNOWN_EVENT(0),
   MESSAGE_DELIVERED(1),
   MESSAGE_OPEN(2);

   public final int number;

   private MessageEvent(int number) {
      this.number = number;
   }

   @Override
   public final int getNumber() {
      return this.number;
   }
}
