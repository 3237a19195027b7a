/*
 * Drives the ACCOUNT tab of a launched HomeActivity through the base class helpers. Each test
 * types into the fields found by top, clicks, then runs the main looper until the server's answer
 * shows, and checks the views, the message dialogs and the user stored in SharedPreferenceHelper.
 * The Facebook tests put a JSON account into the LoginManager system property before launch, so
 * the sign-in reads it. A test that needs a returning user calls signIn before launch.
 */
package com.welvenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.facebook.login.LoginManager;
import com.welvenia.data.local.SharedPreferenceHelper;

import org.junit.After;
import org.junit.Test;

/**
 * The ACCOUNT tab: log in, sign up, log out and the Facebook sign-in, against the server and the
 * Facebook stand-in.
 */
public class AccountJobTest extends AppTestBase {

    /**
     * Pager index of the ACCOUNT tab, the third of BOOK NOW, TICKETS, ACCOUNT and MORE.
     */
    private static final int ACCOUNT = 2;

    /**
     * System properties belong to the whole JVM and outlive a test, so without this a Facebook
     * account set by one test would reach the next one.
     */
    @After
    public void forgetFacebookAccount() {
        System.clearProperty(LoginManager.TEST_ACCOUNT_PROPERTY);
    }

    /**
     * Goes through top, so when a screen lies over the tab, for example the login form over the
     * sign-up panel, the text lands in the field that is on top.
     */
    private void type(int id, String text) {
        ((EditText) top(ACCOUNT, id)).setText(text);
    }

    /**
     * Only fills the form and clicks; the caller waits for whatever answer it expects.
     */
    private void logIn(String email, String password) {
        type(R.id.email, email);
        type(R.id.password, password);
        click(ACCOUNT, R.id.login);
    }

    @Test
    public void logInWithAWrongThenTheRightPassword() {
        launch();
        selectTab(ACCOUNT);
        click(ACCOUNT, R.id.login_tv);
        // An empty password must not produce a message dialog, even after 500 ms of looper time in
        // which a server answer could have arrived.
        logIn("mona@mail.test", "");
        idle(500);
        assertNull(latestDialogMessage());
        logIn("mona@mail.test", "wrong-one");
        assertEquals("Wrong e-mail or password", awaitDialogMessage());
        logIn("mona@mail.test", "secret123");
        // The account view appears only once the server has accepted the right password.
        waitFor(() -> top(ACCOUNT, R.id.account_view) != null);
        assertEquals("Mona Adel", text(ACCOUNT, R.id.name));
        assertEquals("01012345678", text(ACCOUNT, R.id.mobile_number));
        assertEquals("mona@mail.test", text(ACCOUNT, R.id.email));
        assertNull(top(ACCOUNT, R.id.login));
        // User ID 1 is the registered account, the same ID that signIn in the base class stores.
        assertEquals(1, SharedPreferenceHelper.getInstance().getCoreUserData().getUserID());
    }

    @Test
    public void signUpChecksEachFieldThenOpensLogin() {
        launch();
        selectTab(ACCOUNT);
        click(ACCOUNT, R.id.sign_up_tv);
        // Each row holds the five field values in the order of fields, then the resource name of
        // the field that must show the error, then the error text. For example, the third row's
        // mobile number has 10 digits, one short of the 11 the message asks for.
        String[][] cases = {
                {"", "new@mail.test", "01098765432", "password1", "password1", "full_name", "This field is required"},
                {"Sara Ali", "not-an-email", "01098765432", "password1", "password1", "email", "Invalid e-mail address"},
                {"Sara Ali", "new@mail.test", "0109876543", "password1", "password1", "mobile_number", "Enter an 11-digit mobile number starting with 01"},
                {"Sara Ali", "new@mail.test", "01098765432", "short", "short", "password", "The password must have at least 8 characters"},
                {"Sara Ali", "new@mail.test", "01098765432", "password1", "password2", "confirm_password", "The passwords do not match"},
        };
        int[] fields = {R.id.full_name, R.id.email, R.id.mobile_number, R.id.password, R.id.confirm_password};
        for (String[] c : cases) {
            for (int i = 0; i < fields.length; i++) {
                type(fields[i], c[i]);
                ((EditText) top(ACCOUNT, fields[i])).setError(null);
            }
            click(ACCOUNT, R.id.sign_up);
            // Turns the resource name in c[5] into its id, so "email" becomes R.id.email.
            int wrong = activity.getResources().getIdentifier(c[5], "id", activity.getPackageName());
            // String.valueOf turns a missing error into the text "null", so the assertion fails
            // with a message instead of throwing.
            assertEquals(c[6], String.valueOf(((EditText) top(ACCOUNT, wrong)).getError()));
        }
        // An e-mail already registered.
        String[] taken = {"Sara Ali", "mona@mail.test", "01098765432", "password1", "password1"};
        // The e-mail in this row is the one already registered, so the server refuses it.
        for (int i = 0; i < fields.length; i++) type(fields[i], taken[i]);
        click(ACCOUNT, R.id.sign_up);
        assertEquals("This e-mail is already registered", awaitDialogMessage());
        type(R.id.email, "sara@mail.test");
        click(ACCOUNT, R.id.sign_up);
        // A successful sign-up opens the login form, and logging in with the new password shows
        // that the account was stored.
        waitFor(() -> top(ACCOUNT, R.id.login) != null);
        logIn("sara@mail.test", "password1");
        waitFor(() -> top(ACCOUNT, R.id.account_view) != null);
        assertEquals("Sara Ali", text(ACCOUNT, R.id.name));
    }

    @Test
    public void logOutShowsTheSignUpPanel() {
        // The user is stored before launch, so the tab opens on the account view.
        signIn();
        launch();
        selectTab(ACCOUNT);
        assertEquals("Mona Adel", text(ACCOUNT, R.id.name));
        click(ACCOUNT, R.id.logout);
        assertNull(top(ACCOUNT, R.id.account_view));
        assertTrue(top(ACCOUNT, R.id.signup_view).isShown());
        assertNull(SharedPreferenceHelper.getInstance().getCoreUserData());
        click(ACCOUNT, R.id.sign_up_tv);
        assertNotNull(top(ACCOUNT, R.id.sign_up));
    }

    @Test
    public void logInWithoutTheServerSaysSo() {
        launch();
        selectTab(ACCOUNT);
        click(ACCOUNT, R.id.login_tv);
        // The server stops after launch, so the start-up data has already loaded and only the
        // login request fails. Any dialog is accepted, but the progress dialog must be gone.
        server.stop();
        logIn("mona@mail.test", "secret123");
        awaitDialogMessage();
        assertFalse(progressShowing());
    }

    @Test
    public void facebookSignInOfAKnownAccount() {
        // This account's e-mail belongs to the registered user, so the sign-in ends on that user's
        // account, ID 1.
        System.setProperty(LoginManager.TEST_ACCOUNT_PROPERTY,
                "{\"id\":\"fb-100\",\"name\":\"Mona Adel\",\"email\":\"mona@mail.test\",\"picture\":\"images.example/mona.jpg\"}");
        launch();
        selectTab(ACCOUNT);
        click(ACCOUNT, R.id.facebook_btn);
        waitFor(() -> top(ACCOUNT, R.id.account_view) != null);
        assertEquals("Mona Adel", text(ACCOUNT, R.id.name));
        assertEquals(1, SharedPreferenceHelper.getInstance().getCoreUserData().getUserID());
    }

    @Test
    public void facebookSignInOfAnUnknownAccountOpensSignUpPrefilled() {
        System.setProperty(LoginManager.TEST_ACCOUNT_PROPERTY,
                "{\"id\":\"fb-200\",\"name\":\"Omar Nabil\",\"email\":\"omar@mail.example\",\"picture\":\"images.example/omar.jpg\"}");
        launch();
        selectTab(ACCOUNT);
        click(ACCOUNT, R.id.facebook_btn);
        // An e-mail the server does not know opens the sign-up form with the name and e-mail
        // filled in. The e-mail field can't take focus, and no user is stored.
        waitFor(() -> top(ACCOUNT, R.id.sign_up) != null);
        EditText name = top(ACCOUNT, R.id.full_name);
        EditText email = top(ACCOUNT, R.id.email);
        assertEquals("Omar Nabil", name.getText().toString());
        assertEquals("omar@mail.example", email.getText().toString());
        assertFalse(email.isFocusable());
        assertNull(SharedPreferenceHelper.getInstance().getCoreUserData());
    }

    @Test
    public void facebookAccountWithoutEmailIsRefused() {
        System.setProperty(LoginManager.TEST_ACCOUNT_PROPERTY,
                "{\"id\":\"fb-300\",\"name\":\"No Mail\",\"picture\":\"images.example/none.jpg\"}");
        launch();
        selectTab(ACCOUNT);
        click(ACCOUNT, R.id.facebook_btn);
        assertEquals("Your Facebook account has no e-mail address", awaitDialogMessage());
        // The view is looked up with findViewById because top skips views that aren't visible and
        // would return null here.
        assertEquals(View.GONE, page(ACCOUNT).findViewById(R.id.account_view).getVisibility());
    }
}
