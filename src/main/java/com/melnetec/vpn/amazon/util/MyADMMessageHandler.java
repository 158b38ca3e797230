/*
 * Turns Amazon Device Messaging callbacks into EventBus posts. A successful registration posts a
 * new NetworkHolder. A message whose extras carry type "tv_auth" and result "success" posts a
 * TvAuthSuccessEvent. Unregistration and registration errors are ignored.
 */
package com.melnetec.vpn.amazon.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.device.messaging.ADMMessageHandlerJobBase;

import app.tv.auth.events.TvAuthSuccessEvent;

import app.network.core.NetworkHolder;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class MyADMMessageHandler extends ADMMessageHandlerJobBase {

	@Override
	public void onRegistered(Context context, String newRegistrationId) {
		EventBus.getDefault().post(new NetworkHolder());
	}

	@Override
	public void onUnregistered(Context context, String oldRegistrationId) {
	}

	@Override
	public void onMessage(Context context, Intent intent) {
		if (intent != null) {
			final Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Intrinsics.areEqual accepts nulls, so a missing key makes the match fail instead
				// of throwing. Both keys must match exactly, so any other type or result value
				// posts nothing.
				if (Intrinsics.areEqual(bundle.getString("type"), "tv_auth") &&
						Intrinsics.areEqual(bundle.getString("result"), "success")) {
					EventBus.getDefault().post(new TvAuthSuccessEvent());
				}
			}
		}
	}

	@Override
	public void onRegistrationError(Context context, String s) {
	}
}
