/*
 * Saves a booking as soon as the view is created. getExtras reads the price and card ID, a
 * progress indicator is shown, and a booking request with card type 2 and request code 13 is sent.
 * onSuccess takes JobID from the first element of the reply array and shows it in fawry_number;
 * onFailure shows the error in a dialog. setUp displays the price, and the confirm button replaces
 * root_frame with ConfirmBookingFragment on the back stack.
 */
package com.welvenia.ui.paymentFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.CoreUserData;
import com.welvenia.pojo.Trip;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.ui.confirmBookingFragment.ConfirmBookingFragment;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FawryPaymentFragment extends BaseFragment implements View.OnClickListener, ViewApiHelper {
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.fawry_number)
    TextView fawryNumber;
    @BindView(R.id.price)
    TextView price;
    private int cardID;
    private Unbinder unbinder;
    private double tripTotalPrice;
    private String url;
    /**
     * Read once at construction, so the request uses the values saved before this fragment was
     * created.
     */
    private Trip trip = SharedPreferenceHelper.getInstance().getTrip();
    private CoreUserData coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
    /**
     * Stays 0 when the reply cannot be parsed, and that 0 is what gets displayed.
     */
    private int fawryJobID;
    private double priceAfterDiscount;

    @Override
    protected void setUp(View view) {
        confirm.setOnClickListener(this);
        price.setText(String.valueOf(tripTotalPrice));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fawry_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        getExtras();

        getBaseActivity().showProgress(getString(R.string.loading));
        // seatsCount counts only trip.getSeats(), not getComeSeats(). totalPrice is truncated to
        // an int, so 149.75 is sent as 149.
        url = "https://gobus.me/api/ApiApp/BookingSave?" + "userID=" + coreUserData.getUserID()
                + "&cardID=" + cardID
                + "&seatsCount=" + trip.getSeats().size()
                + "&totalPrice=" + (int) tripTotalPrice
                + "&cardTypeID=2";
        apiHelper.getData(new HashMap<>(), url, 13, this);

        return view;
    }

    private void getExtras() {
        if (getArguments() != null) {
            tripTotalPrice = getArguments().getDouble("trip_total_price");
            cardID = getArguments().getInt("card_id");
            priceAfterDiscount = getArguments().getDouble("price_after_discount");
        }
        // Runs even without arguments. A nonzero discounted price replaces the total for both the
        // request and the displayed price: a total of 300 with 250 after discount sends and shows
        // 250.
        if (priceAfterDiscount != 0) {
            tripTotalPrice = priceAfterDiscount;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                ConfirmBookingFragment confirmBookingFragment = new ConfirmBookingFragment();
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.root_frame, confirmBookingFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // With no back-stack name, back returns from the confirmation screen to this one.
                transaction.addToBackStack(null);
                transaction.commit();
                break;
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        getBaseActivity().hideProgress();
        try {
            JSONArray jsonArray = new JSONArray(result);
            // Only the first element is read. An empty array throws JSONException, which is caught
            // below and leaves the ID at its previous value.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            fawryJobID = Integer.parseInt(jsonObject.getString("JobID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted with runOnUiThread so the text update runs on the main thread whatever thread
        // delivers the callback. It runs even when parsing failed.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fawryNumber.setText(String.valueOf(fawryJobID));
            }
        });

    }

    @Override
    public void onFailure(String error, int requestCode) {
        getBaseActivity().hideProgress();
        showDialog(error, "");
    }
}
