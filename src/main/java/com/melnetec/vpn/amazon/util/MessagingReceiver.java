package com.melnetec.vpn.amazon.util;

import com.amazon.device.messaging.ADMMessageReceiver;

public class MessagingReceiver extends ADMMessageReceiver {
	public MessagingReceiver() {
		super(MyADMLegacyMessageHandler.class);
		try {
			// The job-based handler is only registered when the ADM library provides it
			Class.forName("com.amazon.device.messaging.ADMMessageHandlerJobBase");
			registerJobServiceClass(MyADMMessageHandler.class, 1);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
