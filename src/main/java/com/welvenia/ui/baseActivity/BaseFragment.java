package com.welvenia.ui.baseActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvenia.R;
import com.welvenia.util.helpers.ApiHelper;
import com.welvenia.util.helpers.ParseHelper;

/**
 * Base of every screen. Subclasses inflate and bind their views in onCreateView; setUp runs once
 * the view exists, so the bound views are ready there.
 */
public abstract class BaseFragment extends Fragment {

    protected ApiHelper apiHelper = new ApiHelper();
    protected ParseHelper parseHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        parseHelper = new ParseHelper(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp(view);
    }

    protected abstract void setUp(View view);

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public FragmentActivity getLifecycleActivity() {
        return requireActivity();
    }

    /**
     * A message dialog with one OK button; an empty title shows none.
     */
    public void showDialog(String message, String title) {
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * True when every field holds text; otherwise the first empty one gets an error and the focus.
     */
    public boolean isDataValid(EditText... fields) {
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(getString(R.string.field_required));
                field.setFocusableInTouchMode(true);
                field.requestFocus();
                return false;
            }
        }
        return true;
    }

    public boolean isEmailValid(EditText email) {
        boolean isMatch = Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches();
        if (!isMatch) {
            email.setError(getString(R.string.error_invalid_email));
            email.requestFocus();
        }
        return isMatch;
    }
}
