package app.browse.callback;

import android.app.Dialog;
