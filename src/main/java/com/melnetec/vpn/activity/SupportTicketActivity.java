/*
 * Fills the ticket number into the support_ticket_number string and hands the back layout and the
 * close button to their listeners.
 */
package com.melnetec.vpn.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.melnetec.v2.R;

import app.ui.listeners.BaseActivity;
import app.ui.listeners.SupportTicketBackListener;
import app.ui.listeners.SupportTicketCloseListener;

// Confirms a sent support ticket and shows its number (ARG_TICKET_NUMBER)
public class SupportTicketActivity extends BaseActivity {
    public static int sharedState = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_support_ticket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing ARG_TICKET_NUMBER is formatted as an empty string, which keeps the word null
        // out of the message.
        String ticketNumber = getIntent().getStringExtra("ARG_TICKET_NUMBER");
        ((TextView) findViewById(R.id.ticketNumberTextView)).setText(getString(R.string.support_ticket_number, ticketNumber == null ? "" : ticketNumber));
        findViewById(R.id.ticketBackLayout).setOnClickListener(new SupportTicketBackListener(this));
        findViewById(R.id.ticketCloseButton).setOnClickListener(new SupportTicketCloseListener(this));
    }
}
