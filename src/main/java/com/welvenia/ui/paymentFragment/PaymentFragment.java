/*
 * Shows the amount due for a held booking and lets the user cancel the held seats, apply a coupon,
 * or continue to CreditPaymentFragment or FawryPaymentFragment. The price and card id come from
 * the arguments read in onCreateView, and setUp wires the clicks and prints the price. Cancel and
 * coupon clicks send GET requests through apiHelper. On the UI thread, onSuccess then either
 * records the discount or empties the back stack. Both payment buttons hand the current price and
 * card id to the next screen, which replaces the content of payment_frame.
 */
package com.welvenia.ui.paymentFragment;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.CoreUserData;
import com.welvenia.pojo.Trip;
import com.welvenia.pojo.responses.CancelHoldSeatsResponse;
import com.welvenia.pojo.responses.CouponResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.HashMap;

public class PaymentFragment extends BaseFragment implements View.OnClickListener, ViewApiHelper {

    @BindView(R.id.cancel)
    TextView cancelTv;
    @BindView(R.id.price)
    TextView priceTv;
    @BindView(R.id.coupon)
    TextView couponTv;
    @BindView(R.id.credit)
    RelativeLayout creditLayout;
    @BindView(R.id.fawry)
    TextView fawryTv;
    private Unbinder unbinder;
    private CancelHoldSeatsResponse cancelHoldSeatsResponse;
    /**
     * Read from the preference helper once, when the fragment object is built. setUp calls
     * getRoundTrip on it without a null check, so a stored trip must exist before this screen
     * opens.
     */
    private Trip trip = SharedPreferenceHelper.getInstance().getTrip();
    private CoreUserData coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
    private double tripTotalPrice;
    /**
     * Stays 0 until a coupon response with a nonzero discount arrives, so both payment screens
     * receive 0 here when no coupon was applied.
     */
    private double priceAfterDiscount = 0;
    private CouponResponse couponResponse;
    private double discountAmount = 0;
    private int cardID;
    private String cancelSeatsUrl;
    private String couponUrl;
    /**
     * Kept as a field so the confirm button's lambda can dismiss the dialog it sits in; each
     * coupon click builds a new dialog and overwrites it.
     */
    private AlertDialog alertDialog;
    private View dialogView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment.
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        getExtras();
        return view;
    }

    @Override
    protected void setUp(View view) {
        cancelTv.setOnClickListener(this);
        couponTv.setOnClickListener(this);
        creditLayout.setOnClickListener(this);
        fawryTv.setOnClickListener(this);
        // Prints the double as is, so a total of 250 shows as "250.0".
        priceTv.setText(String.valueOf(tripTotalPrice));
        // The coupon action is offered only when the trip's round-trip code is 3; every other code
        // hides it.
        if (trip.getRoundTrip() == 3) {
            couponTv.setVisibility(View.VISIBLE);
        } else {
            couponTv.setVisibility(View.GONE);
        }
    }

    private void getExtras() {
        Bundle extras = getArguments();
        // Without arguments, or with a key missing, Bundle returns 0, so the price and card id
        // stay 0.
        if (extras != null) {
            tripTotalPrice = extras.getDouble("trip_total_price");
            cardID = extras.getInt("card_id");
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;

        switch (view.getId()) {
            case R.id.cancel:
                // With no stored user data the click does nothing and no progress is shown.
                if (coreUserData != null) {
                    getBaseActivity().showProgress(getString(R.string.loading));
                    // The user id and token travel in the query string alongside the card id.
                    cancelSeatsUrl = "https://booking.example/api/ApiApp/HoldSeatsCancel?cardID=" + cardID + "&userID=" + coreUserData.getUserID() + "&token=" + coreUserData.getUserToken();
                    apiHelper.getData(new HashMap<>(), cancelSeatsUrl, 15, this);
                }
                break;
            case R.id.coupon:
                // Make your custom layout.
                LayoutInflater inflater = getLayoutInflater();
                AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
                dialogView = inflater.inflate(R.layout.dialog_coupon, null);
                final EditText coupon = dialogView.findViewById(R.id.coupon);
                Button confirm = dialogView.findViewById(R.id.confirm);
                confirm.setOnClickListener(view1 -> {
                    // Uri.encode percent-encodes the typed code, so "SAVE 10" becomes "SAVE%2010";
                    // the URL is built before the emptiness check below.
                    couponUrl = "https://booking.example/api/ApiApp/GetCouponsVal?cardID=" + cardID + "&couponCode=" + Uri.encode(coupon.getText().toString());
                    // An empty code sends nothing and leaves the dialog open; a non-empty one
                    // sends the request and closes the dialog at once, before any reply.
                    if (!coupon.getText().toString().equals("")) {
                        apiHelper.getData(new HashMap<>(), couponUrl, 14, this);
                        alertDialog.dismiss();
                    }
                });
                builder.setView(dialogView);
                alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.credit:
                bundle = new Bundle();
                bundle.putDouble("price_after_discount", priceAfterDiscount);
                bundle.putDouble("discount_number", discountAmount);
                bundle.putDouble("trip_total_price", tripTotalPrice);
                bundle.putInt("card_id", cardID);
                CreditPaymentFragment creditCardFragment = new CreditPaymentFragment();
                creditCardFragment.setArguments(bundle);
                // Replaces whatever is in payment_frame and adds the change to the back stack, so
                // Back returns to this fragment.
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.payment_frame, creditCardFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Lets the credit screen reach this fragment through getTargetFragment, with
                // request code 1.
                creditCardFragment.setTargetFragment(this, 1);
                // The back-stack entry is named with the fragment manager's class name, while the
                // Fawry path below adds an unnamed entry.
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();
                break;
            case R.id.fawry:
                bundle = new Bundle();
                bundle.putDouble("price_after_discount", priceAfterDiscount);
                bundle.putDouble("trip_total_price", tripTotalPrice);
                bundle.putInt("card_id", cardID);
                FawryPaymentFragment fawryFragment = new FawryPaymentFragment();
                fawryFragment.setArguments(bundle);
                FragmentTransaction transaction2 = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction2.replace(R.id.payment_frame, fawryFragment);
                transaction2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fawryFragment.setTargetFragment(this, 1);
                transaction2.addToBackStack(null);
                transaction2.commit();
                break;
        }
    }

    /**
     * Tag 14 is handled as a coupon result; every other tag is parsed as a hold-seat cancel
     * response.
     */
    @Override
    public void onSuccess(String response, int tag) {
        if (tag == 14) {
            // Parsing runs on the thread that delivered the callback; the result is kept in a
            // field so the runnable can read it on the UI thread.
            couponResponse = parseHelper.parseCoupon(response);
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The discounted total comes from the server, not from arithmetic here: a
                    // total of 300 with a discount of 50 shows the returned 250 as "250.0".
                    if (couponResponse.getDiscountAmount() != 0) {
                        priceAfterDiscount = couponResponse.getTotalPriceAfterDiscount();
                        discountAmount = couponResponse.getDiscountAmount();
                        priceTv.setText(String.valueOf(priceAfterDiscount));
                    } else {
                        // A zero discount shows the server's result text, and the stored discount
                        // fields keep their previous values.
                        showDialog(couponResponse.getResult(), "");
                    }
                }
            });
        } else {
            getBaseActivity().hideProgress();
            cancelHoldSeatsResponse = parseHelper.parseHoldSeatsCancel(response);
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the server reports no success, nothing changes and the user stays on this
                    // screen.
                    if (cancelHoldSeatsResponse.getIsSuccess()) {
                        // Clear the whole back stack.
                        FragmentManager fm = requireActivity().getSupportFragmentManager();
                        // popBackStack only enqueues a pop, so the entry count stays the same
                        // while the loop runs; with 3 entries it queues 3 pops and the stack ends
                        // empty.
                        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                            fm.popBackStack();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFailure(String message, int tag) {
        getBaseActivity().hideProgress();
        showDialog(message, "");
    }
}
