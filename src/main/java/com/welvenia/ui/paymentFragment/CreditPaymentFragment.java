/*
 * Runs a card payment inside a WebView. onCreateView first calls getExtras, then builds the
 * payment page address from those fields plus the saved user and trip; the order matters because
 * the address reads what getExtras sets. setUp shows the price and loads that page. When the page
 * requests a path containing retrieve-pa-result, a card status call with request code 21 is
 * scheduled ten seconds later. onSuccess then either switches the activity's ViewPager to page 1
 * and empties the back stack, or shows a payment-failure dialog.
 */
package com.welvenia.ui.paymentFragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.CoreUserData;
import com.welvenia.pojo.Trip;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.util.helpers.ViewApiHelper;

import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditPaymentFragment extends BaseFragment implements ViewApiHelper, View.OnClickListener {

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.card_web_view)
    WebView cardWebView;
    @BindView(R.id.back)
    ImageView back;
    private Unbinder unbinder;
    /**
     * Order ID taken from the arguments. It goes into the payment address and into the card status
     * query.
     */
    private int cardID;
    private double tripTotalPrice;
    /**
     * Tied to the looper of the thread that constructs the fragment, so delayed status checks run
     * there. onDestroyView clears it.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    private String getCreditUrl, url;
    /**
     * Read once when the fragment object is created, so later changes in shared preferences are
     * not seen by this screen.
     */
    private CoreUserData coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
    private ViewPager viewPager;
    private String result;
    private int isSuccess;
    private boolean safeBrowsingIsInitialized = false;
    private Trip trip = SharedPreferenceHelper.getInstance().getTrip();
    private double discountNumber;
    /**
     * Lets the anonymous Runnable pass this fragment as the callback; inside the Runnable, this
     * would mean the Runnable itself.
     */
    private ViewApiHelper viewApiHelper = this;
    private double priceAfterDiscount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        getExtras();
        // The int casts truncate amounts, so 149.75 is sent as 149. seatsCount adds the getSeats
        // and getComeSeats sizes, so 2 and 2 give 4. The R.string.egp label is removed from the
        // trip price before parsing; any other text left in it makes parseDouble throw
        // NumberFormatException.
        url = "https://go-bus.com/mobile/payment?app=gobus&custName=" + Uri.encode(coreUserData.getUserName())
                + "&custTel=" + coreUserData.getUserPhone() + "&phone=" + coreUserData.getUserPhone()
                + "&orderId=" + cardID
                + "&price=" + (int) tripTotalPrice
                + "&userEmail=" + coreUserData.getUserEmail()
                + "&email=" + coreUserData.getUserEmail()
                + "&userId=" + coreUserData.getUserID()
                + "&userName=" + Uri.encode(coreUserData.getUserName())
                + "&userToken=" + Uri.encode(coreUserData.getUserToken())
                + "&seatsCount=" + (trip.getSeats().size() + trip.getComeSeats().size())
                + "&orderAmount=" + (int) priceAfterDiscount
                + "&discountAmount=" + (int) discountNumber
                + "&goTripFull=" + (int) Double.parseDouble(trip.getTripPrice().replace(getString(R.string.egp), ""));
        // With no return price, returnTripFull is sent as 0. Otherwise the return price is
        // stripped and truncated the same way as the outbound one.
        if (trip.getTripReturnPrice() != null) {
            url += "&returnTripFull=" + (int) Double.parseDouble(trip.getTripReturnPrice().replace(getString(R.string.egp), ""));

        } else {
            url += "&returnTripFull=0";
        }
        url += "&email_lang=en"
                + "&beneficiaryName=" + Uri.encode(coreUserData.getUserName())
                + "&beneficiaryPhone=" + coreUserData.getUserPhone();
        return view;
    }

    @Override
    protected void setUp(View view) {
        viewPager = requireActivity().findViewById(R.id.viewpager);
        back.setOnClickListener(this);
        // getExtras already copies the total into priceAfterDiscount when no discounted price was
        // given. This branch is therefore reached only while that value is still 0, for example
        // when there were no arguments.
        if (priceAfterDiscount == 0) {
            price.setText(String.valueOf(tripTotalPrice));

        } else {
            price.setText(String.valueOf(priceAfterDiscount));
        }


        final WebSettings webSettings = cardWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The map's entries are sent as extra headers on this initial load only; later navigations
        // inside the WebView do not carry them.
        Map<String, String> webMap = new HashMap<String, String>() {{
            put("Connection", "close");
            put("Content-Type", "application/json");
            put("Access-Control-Allow-Origin", "*");
            put("Access-Control-Allow-Methods", "GET, POST, DELETE, PUT, OPTIONS");
            put("Access-Control-Max-Age", "600");
            put("Access-Control-Allow-Credentials", "true");
            put("Access-Control-Allow-Headers", "accept, authorization, Content-Type");
        }};
        cardWebView.loadUrl(url, webMap);

        cardWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    URL u = new URL(url);
                    URLConnection urlConnection = u.openConnection();
                    urlConnection.connect();
                    urlConnection.getInputStream();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                // Once the payment result page is requested, check the card status after a delay
                if (request.getUrl().getPath().contains("retrieve-pa-result")) {
                    getCreditUrl = "https://gobus.me/api/ApiApp/GetCardStatus?cardID=" + cardID + "&userID=" + coreUserData.getUserID();
                    // The check is posted to the handler's looper after 10000 ms. Each matching
                    // request schedules one more check.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            apiHelper.getData(new HashMap<>(), getCreditUrl, 21, viewApiHelper);

                        }
                    }, 10000);
                }

                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    private void getExtras() {

        if (getArguments() != null) {
            // Bundle getters return 0 for missing keys, so absent arguments leave these fields at
            // 0.
            tripTotalPrice = getArguments().getDouble("trip_total_price");

            cardID = getArguments().getInt("card_id");
            discountNumber = getArguments().getDouble("discount_number");
            priceAfterDiscount = getArguments().getDouble("price_after_discount");
            // A missing or zero discounted price falls back to the full total: a total of 300 with
            // no discount gives 300 for orderAmount.
            if (priceAfterDiscount == 0) {
                priceAfterDiscount = tripTotalPrice;
            }
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only request code 21, the card status check, is handled; replies with any other code are
        // ignored.
        if (requestCode == 21) {
            getBaseActivity().hideProgress();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getString and getInt throw JSONException when a key is missing, so a reply
                // lacking Result or success falls to the catch and nothing is shown.
                this.result = jsonObject.getString("Result");
                isSuccess = jsonObject.getInt("success");
                if (isSuccess == 1) {
                    FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
                    viewPager.setCurrentItem(1);
                    // popBackStack only queues a pop, so the count read on each pass stays the
                    // same and one pop is queued per entry: 3 entries queue 3 pops.
                    for (int i = 0; i < supportFragmentManager.getBackStackEntryCount(); ++i) {
                        supportFragmentManager.popBackStack();
                    }

                } else {
                    showDialog(getString(R.string.payment_fail), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }

    @Override
    public void onFailure(String error, int requestCode) {

    }

    /**
     * A card-status check still waiting for its delay is dropped with the screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

}
