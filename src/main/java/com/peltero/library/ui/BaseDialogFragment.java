package com.peltero.library.ui;

import androidx.fragment.app.DialogFragment;

/**
 * Common parent of the library's and the app's dialogs.
 */
public class BaseDialogFragment extends DialogFragment {
}
