/*
 * An activity that adds no members of its own to BaseActivity.
 */
package com.garreno.app.ui.pspdf;

import com.garreno.app.base.BaseActivity;

public final class PSPDFActivity extends BaseActivity {
}
