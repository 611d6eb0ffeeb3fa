/*
 * Stand-in for the Wireless Messaging API (WMA), which no registry serves: a message to send.
 */
package javax.wireless.messaging;

public interface Message {

	void setAddress(String address);
}
