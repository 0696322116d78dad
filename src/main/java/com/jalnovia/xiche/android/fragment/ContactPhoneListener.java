/*
 * Starts a dial intent from the contact fragment's call text.
 */
package com.jalnovia.xiche.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the number shown in the call entry.
 */
class ContactPhoneListener implements View.OnClickListener {
    final ContactUsFragment fragment;

    ContactPhoneListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer, so the user still places the call. Trimming keeps
        // stray spaces out of the tel: URI.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + fragment.callText.getText().toString().trim()));
        fragment.startActivity(intent);
    }
}
