/*
 * Stand-in for the Wireless Messaging API (WMA), which no registry serves: a text message.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

	void setPayloadText(String text);
}
