/*
 * Opens the colour profiles activity when its control is clicked, starting it from the colour
 * control fragment.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.view.View;

class OpenColorProfilesClickListener implements View.OnClickListener {
    final ColorControl control;

    OpenColorProfilesClickListener(ColorControl colorControl) {
        this.control = colorControl;
    }

    @Override
    public void onClick(View v) {
        // Uses the fragment's activity as the context, so this click is only valid while the
        // fragment is attached.
        control.startActivity(new Intent(control.getActivity(), ColorControl$ColorProfiles.class));
    }
}
