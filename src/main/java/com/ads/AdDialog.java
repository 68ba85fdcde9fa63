/*
 * A Dialog subclass that adds nothing to the base constructor.
 */
package com.ads;

import android.app.Dialog;
import android.content.Context;

public class AdDialog extends Dialog {

	public AdDialog(Context context) {
		super(context);
	}
}
