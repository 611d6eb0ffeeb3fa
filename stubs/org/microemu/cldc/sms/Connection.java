/*
 * Stand-in for the phone's SMS (billing) service, which MicroEmulator opens for
 * Connector.open("sms://...") by this class name. It bills nothing: every send
 * fails as unpaid, unless a test's own call to setPaid(true) lets it through.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

	private static boolean paid = false;

	public static void setPaid(boolean value) {
		paid = value;
	}

	public javax.microedition.io.Connection open(String name) throws IOException {
		return new Connection();
	}

	public Message newMessage(String type) {
		return new TextMessage() {
			public void setAddress(String address) {
			}

			public void setPayloadText(String text) {
			}
		};
	}

	public void send(Message msg) throws IOException {
		if (!paid) {
			throw new IOException("SMS not sent: unpaid");
		}
	}

	public void close() {
	}
}
