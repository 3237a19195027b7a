/*
 * Turns JSON text from the server into the app's model objects. Each public method parses one
 * array or object with org.json, copies named keys into setters and returns the result. Nested
 * arrays are read as text with getString and passed to another parser: parseRegionsWithStations
 * feeds parseStations; parseTickets feeds parseTicketsDetails, which feeds parseTicketSeats,
 * parseIntegers and parseDoubles; parseGetTrips and parseGetClasses feed parseURL. A malformed
 * document or missing key does not reach the caller as a JSONException: the method prints the
 * stack trace and returns what it had built so far. Parsing keeps no state between calls, so
 * methods may be called in any order.
 */
package com.welvenia.util.helpers;

import android.app.Activity;
import android.content.Context;

import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.Seat;
import com.welvenia.pojo.Station;
import com.welvenia.pojo.TripDetails;
import com.welvenia.pojo.responses.CancelHoldSeatsResponse;
import com.welvenia.pojo.responses.CouponResponse;
import com.welvenia.pojo.responses.FAQResponse;
import com.welvenia.pojo.responses.GetClassesResponse;
import com.welvenia.pojo.responses.GetStationResponse;
import com.welvenia.pojo.responses.GetTripResponse;
import com.welvenia.pojo.responses.HoldSeatsResponse;
import com.welvenia.pojo.responses.LoginResponse;
import com.welvenia.pojo.responses.RegionsWithStationsResponse;
import com.welvenia.pojo.responses.RouteResponse;
import com.welvenia.pojo.responses.SeatsResponse;
import com.welvenia.pojo.responses.SignUpResponse;
import com.welvenia.pojo.responses.TicketsResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseHelper {
    /**
     * Static, so all instances share it. Every constructor reassigns it to the runtime class's
     * simple name, and the most recent construction decides its value.
     */
    protected static String TAG;
    /**
     * Set only by the Activity constructor, so it stays null when the Context constructor is used.
     */
    private Activity activity;
    private SharedPreferenceHelper preferenceHelper;

    /**
     * The context argument is not stored; only TAG and the preference helper are set up.
     */
    public ParseHelper(Context context) {
        TAG = this.getClass().getSimpleName();
        preferenceHelper = new SharedPreferenceHelper();
    }

    public ParseHelper(Activity activity) {
        TAG = this.getClass().getSimpleName();
        preferenceHelper = new SharedPreferenceHelper();
        this.activity = activity;
    }

    /**
     * "Stations" holds a nested array, and getString returns its JSON text for parseStations to
     * parse again. parseStations handles its own errors, so a region with a bad station list is
     * still added, with an empty or partial list. A missing region key throws here instead,
     * dropping that region and every one after it.
     */
    public ArrayList<RegionsWithStationsResponse> parseRegionsWithStations(String response) {
        ArrayList<RegionsWithStationsResponse> list = new ArrayList<>();
        RegionsWithStationsResponse regionsWithStationsResponse;
        JSONArray jsonArray;
        JSONObject jsonObj;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                regionsWithStationsResponse = new RegionsWithStationsResponse();

                regionsWithStationsResponse.setTripRegionCode(jsonObj.getInt("TripRegion_Code"));
                regionsWithStationsResponse.setTripRegionNameAr(jsonObj.getString("TripRegion_NameA"));
                regionsWithStationsResponse.setTripRegionNameEn(jsonObj.getString("TripRegion_NameE"));
                regionsWithStationsResponse.setStations(parseStations(jsonObj.getString("Stations")));

                list.add(regionsWithStationsResponse);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Elements are added only after all their keys are read, so a failure leaves a prefix of the
     * input. For example, with three stations where the second lacks "NameE", the first is added,
     * the loop stops at the second, the third is never visited, and a list of size 1 is returned.
     */
    public ArrayList<Station> parseStations(String response) {
        ArrayList<Station> list = new ArrayList<>();
        Station station;
        JSONArray jsonArray;
        JSONObject jsonObj;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                station = new Station();

                // The city id is read from TripRegion_Code, the same key that
                // parseRegionsWithStations uses for the region code, while the station's own id
                // comes from "Code".
                station.setCityID(jsonObj.getInt("TripRegion_Code"));
                station.setStationNameAr(jsonObj.getString("NameA"));
                station.setStationNameEn(jsonObj.getString("NameE"));
                station.setCityNameArShort(jsonObj.getString("RegionNameA_Short"));
                station.setCityNameEnShort(jsonObj.getString("RegionNameE_Short"));
                station.setNameArShort(jsonObj.getString("NameA_Short"));
                station.setNameEnShort(jsonObj.getString("NameE_Short"));
                station.setStationID(jsonObj.getInt("Code"));

                list.add(station);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Each element becomes one SeatsResponse carrying its grid position, status, reservation id
     * and price. An empty array or an unparsable string gives an empty list.
     */
    public ArrayList<SeatsResponse> parseSeats(String response) {
        ArrayList<SeatsResponse> list = new ArrayList<>();
        SeatsResponse seatsResponse;
        JSONArray jsonArray;
        JSONObject jsonObj;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                seatsResponse = new SeatsResponse();

                seatsResponse.setSeatNo(jsonObj.getInt("SeatNo"));
                seatsResponse.setPosX(jsonObj.getInt("PosX"));
                seatsResponse.setPosY(jsonObj.getInt("PosY"));
                seatsResponse.setStatus(jsonObj.getInt("Status"));
                seatsResponse.setResID(jsonObj.getInt("ResID"));
                seatsResponse.setSeatPrice(jsonObj.getInt("SeatPrice"));

                list.add(seatsResponse);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Unlike the other parsers this one catches Exception, so any runtime error from a setter or
     * from reading a value also ends the loop. Trips parsed before that point are still returned.
     */
    public ArrayList<GetTripResponse> parseGetTrips(String response) {
        ArrayList<GetTripResponse> list = new ArrayList<>();
        GetTripResponse getTripResponse;
        JSONArray jsonArray;
        JSONObject jsonObj;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                getTripResponse = new GetTripResponse();

                // Srv_ImgNames holds an array of strings, read as text and split into a list by
                // parseURL. A bad array gives the trip an empty image list without stopping the
                // loop.
                getTripResponse.setBusImages(parseURL(jsonObj.getString("Srv_ImgNames")));
                getTripResponse.setTripDataID(jsonObj.getInt("TripData_Id"));
                getTripResponse.setTripSubDataID(jsonObj.getInt("TripSubData_Id"));
                getTripResponse.setTripDateTime(jsonObj.getString("TripDateTime"));
                getTripResponse.setTripPrice(jsonObj.getDouble("TripPrice"));
                getTripResponse.setRemainChairs(jsonObj.getInt("RemainChairs"));
                getTripResponse.setCompanyID(jsonObj.getInt("CompanyID"));
                getTripResponse.setTotalChairs(jsonObj.getInt("TotalChairs"));
                getTripResponse.setTripServCode(jsonObj.getInt("TripServKind_Code"));
                getTripResponse.setStatus(jsonObj.getInt("Status"));
                getTripResponse.setTripServKindNameA(jsonObj.getString("TripServKind_NameA"));
                getTripResponse.setTripOfficeFromNameA(jsonObj.getString("TripOfficeFrom_NameA"));
                getTripResponse.setTripOfficeToNameA(jsonObj.getString("TripOfficeTo_NameA"));
                getTripResponse.setTripPriceGoCome(jsonObj.getInt("TripPrice_GoCome"));
                getTripResponse.setTripServKindNameA(jsonObj.getString("TripServKind_NameA_Short"));
                getTripResponse.setTripTypeID(jsonObj.getInt("TripTypeID"));
                getTripResponse.setTripServKindNameE(jsonObj.getString("TripServKind_NameE"));
                getTripResponse.setTripOfficeFromNameE(jsonObj.getString("TripOfficeFrom_NameE"));
                getTripResponse.setTripOfficeToNameE(jsonObj.getString("TripOfficeTo_NameE"));
                getTripResponse.setTimeMinutes(jsonObj.getString("TimeMinutes"));
                getTripResponse.setCssColor(jsonObj.getString("Srv_CssColor"));
                getTripResponse.setTripOfficeFromCode(jsonObj.getInt("TripOfficeFrom_Code"));
                getTripResponse.setTripOfficeToCode(jsonObj.getInt("TripOfficeTo_Code"));
                getTripResponse.setTripOrderFrom(jsonObj.getString("TripOrderFrom"));
                getTripResponse.setTripOrderTo(jsonObj.getString("TripOrderTo"));
                getTripResponse.setTripRegionFromCode(jsonObj.getInt("TripRegionFrom_Code"));
                getTripResponse.setTripRegionToCode(jsonObj.getInt("TripRegionTo_Code"));
                getTripResponse.setExIDTrip(jsonObj.getInt("Ex_IDTrip"));

                list.add(getTripResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Fields are set in key order, so if a key is missing, the earlier fields stay set and later
     * ones keep the defaults of a new SignUpResponse. If "Result" itself is missing, nothing is
     * set. The caller always receives a non-null object.
     */
    public SignUpResponse parseSignUp(String response) {
        SignUpResponse signUpResponse = new SignUpResponse();
        JSONObject jsonObj;

        try {
            jsonObj = new JSONObject(response);
            signUpResponse.setResult(jsonObj.getString("Result"));
            signUpResponse.setUserID(jsonObj.getInt("UserID"));
            signUpResponse.setUserName(jsonObj.getString("UserName"));
            signUpResponse.setUserEmail(jsonObj.getString("UserEmail"));
            // The key is spelled "UserAdress" here. org.json keys are case- and
            // spelling-sensitive, so it has to match the server's key exactly.
            signUpResponse.setUserAddress(jsonObj.getString("UserAdress"));
            signUpResponse.setUserPhone(jsonObj.getString("UserTelNo"));
            signUpResponse.setUserPicture(jsonObj.getString("Pic_Url"));
            signUpResponse.setCityID(jsonObj.getInt("CityID"));
            signUpResponse.setAreaID(jsonObj.getInt("AreaID"));
            signUpResponse.setStreet(jsonObj.getString("Street"));
            signUpResponse.setApartment(jsonObj.getString("Apartment"));
            signUpResponse.setFloor(jsonObj.getString("Floor"));
            signUpResponse.setUserToken(jsonObj.getString("UserToken"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return signUpResponse;
    }

    /**
     * Each element keeps its question and answer in both Arabic and English, plus its id and
     * category.
     */
    public ArrayList<FAQResponse> parseFAQ(String response) {
        ArrayList<FAQResponse> list = new ArrayList<>();
        JSONArray jsonArray;
        JSONObject jsonObj;
        FAQResponse faqResponse;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                faqResponse = new FAQResponse();

                faqResponse.setFaqID(jsonObj.getInt("FaqID"));
                faqResponse.setCatID(jsonObj.getInt("CatID"));
                faqResponse.setQuestionAr(jsonObj.getString("QuestionA"));
                faqResponse.setAnswerAr(jsonObj.getString("AnswerA"));
                faqResponse.setQuestionEn(jsonObj.getString("QuestionE"));
                faqResponse.setAnswerEn(jsonObj.getString("AnswerE"));

                list.add(faqResponse);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Services is kept as raw text, while the image names and icons are nested string arrays
     * expanded by parseURL. Their failures are handled inside parseURL and do not stop this loop.
     */
    public ArrayList<GetClassesResponse> parseGetClasses(String response) {
        ArrayList<GetClassesResponse> list = new ArrayList<>();
        GetClassesResponse getClassesResponse;
        JSONArray jsonArray;
        JSONObject jsonObj;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                getClassesResponse = new GetClassesResponse();

                getClassesResponse.setClassCode(jsonObj.getInt("Srv_Code"));
                getClassesResponse.setClassNameAr(jsonObj.getString("Srv_NameA"));
                getClassesResponse.setClassNameEn(jsonObj.getString("Srv_NameE"));
                getClassesResponse.setCssColor(jsonObj.getString("Srv_CssColor"));
                getClassesResponse.setDescriptionEn(jsonObj.getString("Srv_DescE"));
                getClassesResponse.setDescriptionAr(jsonObj.getString("Srv_DescA"));
                getClassesResponse.setServices(jsonObj.getString("Services"));
                getClassesResponse.setImgs(parseURL(jsonObj.getString("Srv_ImgNames")));
                getClassesResponse.setIcons(parseURL(jsonObj.getString("Srv_Icons")));

                list.add(getClassesResponse);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Latitude and longitude are kept as strings and read from lower-case keys. TripRegion_Order
     * is read as an int into the city order.
     */
    public ArrayList<GetStationResponse> parseGetStations(String response) {
        ArrayList<GetStationResponse> list = new ArrayList<>();
        GetStationResponse getStationResponse;
        JSONArray jsonArray;
        JSONObject jsonObj;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                getStationResponse = new GetStationResponse();

                getStationResponse.setStationID(jsonObj.getInt("StationID"));
                getStationResponse.setCityID(jsonObj.getInt("TripRegion_Code"));
                getStationResponse.setOfficeID(jsonObj.getInt("TripOffice_Code"));
                getStationResponse.setOfficeNameAr(jsonObj.getString("OfficeNameA"));
                getStationResponse.setOfficeNameEn(jsonObj.getString("OfficeNameE"));
                getStationResponse.setOfficeAddressAr(jsonObj.getString("OfficeAddressAr"));
                getStationResponse.setOfficeAddressEn(jsonObj.getString("OfficeAddressEn"));
                getStationResponse.setOfficePhone(jsonObj.getString("OfficeTel"));
                getStationResponse.setCityOrder(jsonObj.getInt("TripRegion_Order"));
                getStationResponse.setCityNameAr(jsonObj.getString("TripRegion_NameA"));
                getStationResponse.setCityNameEn(jsonObj.getString("TripRegion_NameE"));
                getStationResponse.setLatitude(jsonObj.getString("latitude"));
                getStationResponse.setLongitude(jsonObj.getString("longitude"));

                list.add(getStationResponse);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Each route pairs a from-city and a to-city by region code and name, along with its price and
     * trip count.
     */
    public ArrayList<RouteResponse> parseRoutes(String response) {
        ArrayList<RouteResponse> list = new ArrayList<>();
        RouteResponse routeResponse;
        JSONArray jsonArray;
        JSONObject jsonObj;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                routeResponse = new RouteResponse();

                routeResponse.setPrice(jsonObj.getDouble("Price"));
                routeResponse.setTripsCount(jsonObj.getInt("TripsCount"));
                routeResponse.setFromCityID(jsonObj.getInt("TripRegionFrom_Code"));
                routeResponse.setToCityID(jsonObj.getInt("TripRegionTo_Code"));
                routeResponse.setToCityNameAr(jsonObj.getString("TripRegionTo_NameA"));
                routeResponse.setToCityNameEn(jsonObj.getString("TripRegionTo_NameE"));
                routeResponse.setFromCityNameEn(jsonObj.getString("TripRegionFrom_NameE"));
                routeResponse.setFromCityNameAr(jsonObj.getString("TripRegionFrom_NameA"));

                list.add(routeResponse);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Reads the same user fields as parseSignUp except the picture URL, with the same partial-fill
     * behaviour when a key is missing.
     */
    public LoginResponse parseLogin(String response) {
        LoginResponse loginResponse = new LoginResponse();
        JSONObject jsonObj;

        try {
            jsonObj = new JSONObject(response);
            loginResponse.setResult(jsonObj.getString("Result"));
            loginResponse.setUserID(jsonObj.getInt("UserID"));
            loginResponse.setUserName(jsonObj.getString("UserName"));
            loginResponse.setUserEmail(jsonObj.getString("UserEmail"));
            loginResponse.setUserAddress(jsonObj.getString("UserAdress"));
            loginResponse.setUserPhone(jsonObj.getString("UserTelNo"));
            loginResponse.setCityID(jsonObj.getInt("CityID"));
            loginResponse.setAreaID(jsonObj.getInt("AreaID"));
            loginResponse.setStreet(jsonObj.getString("Street"));
            loginResponse.setApartment(jsonObj.getString("Apartment"));
            loginResponse.setFloor(jsonObj.getString("Floor"));
            loginResponse.setUserToken(jsonObj.getString("UserToken"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loginResponse;
    }

    /**
     * The keys totalPrice and seatsCount start with a lower-case letter, unlike Result and CardID.
     * Each key must match the server's case exactly.
     */
    public HoldSeatsResponse parseHoldSeats(String response) {
        HoldSeatsResponse holdSeatsResponse = new HoldSeatsResponse();
        JSONObject jsonObj;

        try {
            jsonObj = new JSONObject(response);
            holdSeatsResponse.setResult(jsonObj.getString("Result"));
            holdSeatsResponse.setCardID(jsonObj.getInt("CardID"));
            holdSeatsResponse.setTotalPrice(jsonObj.getDouble("totalPrice"));
            holdSeatsResponse.setSeatsCount(jsonObj.getInt("seatsCount"));
            holdSeatsResponse.setCardToken(jsonObj.getString("CardToken"));
            holdSeatsResponse.setSessionID(jsonObj.getString("SessionID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return holdSeatsResponse;
    }

    /**
     * "val" holds the discount amount. All three amounts are read with getInt.
     */
    public CouponResponse parseCoupon(String response) {
        CouponResponse couponResponse = new CouponResponse();
        JSONObject jsonObj;

        try {
            jsonObj = new JSONObject(response);
            couponResponse.setResult(jsonObj.getString("Result"));
            couponResponse.setDiscountAmount(jsonObj.getInt("val"));
            couponResponse.setTotalPrice(jsonObj.getInt("TotalPrice"));
            couponResponse.setTotalPriceAfterDiscount(jsonObj.getInt("Total_AfterDisc"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return couponResponse;
    }

    /**
     * Only two fields are read. isSuccess goes through getBoolean, so a missing or non-boolean
     * value leaves the object's default and prints the exception.
     */
    public CancelHoldSeatsResponse parseHoldSeatsCancel(String response) {
        CancelHoldSeatsResponse cancelHoldSeatsResponse = new CancelHoldSeatsResponse();
        JSONObject jsonObj;

        try {
            jsonObj = new JSONObject(response);
            cancelHoldSeatsResponse.setResult(jsonObj.getString("Result"));
            cancelHoldSeatsResponse.setIsSuccess(jsonObj.getBoolean("isSuccess"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cancelHoldSeatsResponse;
    }

    /**
     * Each ticket holds a "myTrips" array, which is parsed in turn into TripDetails, each with its
     * own seats and id arrays. Errors in the nested arrays are handled at their own level, so the
     * ticket is still added.
     */
    public ArrayList<TicketsResponse> parseTickets(String response) {
        ArrayList<TicketsResponse> list = new ArrayList<>();
        TicketsResponse ticketsResponse;
        JSONArray jsonArray;
        JSONObject jsonObj;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                ticketsResponse = new TicketsResponse();

                ticketsResponse.setCardID(jsonObj.getInt("CardID"));
                ticketsResponse.setCardStatusID(jsonObj.getInt("CardStatusID"));
                ticketsResponse.setCardTypeID(jsonObj.getInt("CardTypeID"));
                // cardCancelID and cardToken use lower-case keys, while the other card keys start
                // with "Card".
                ticketsResponse.setCardCancelID(jsonObj.getInt("cardCancelID"));
                ticketsResponse.setJobID(jsonObj.getInt("JobID"));
                ticketsResponse.setCardTotalPrice(jsonObj.getDouble("CardTotalPrice"));
                ticketsResponse.setCardSeatsCount(jsonObj.getInt("CardSeatsCount"));
                // The trip date field is filled from ActionDate.
                ticketsResponse.setTripDate(jsonObj.getString("ActionDate"));
                ticketsResponse.setCardToken(jsonObj.getString("cardToken"));
                ticketsResponse.setTripDetails(parseTicketsDetails(jsonObj.getString("myTrips")));

                list.add(ticketsResponse);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Builds one TripDetails per trip on a ticket. ResIDs, SeatsPrices and Seats are separate flat
     * arrays, each parsed on its own. Nothing here checks that their lengths agree with each other
     * or with mySeats.
     */
    public ArrayList<TripDetails> parseTicketsDetails(String response) {
        ArrayList<TripDetails> list = new ArrayList<>();
        TripDetails tripDetails;
        JSONArray jsonArray;
        JSONObject jsonObj;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                tripDetails = new TripDetails();

                tripDetails.setCardID(jsonObj.getInt("CardID"));
                tripDetails.setCardStatusID(jsonObj.getInt("CardStatusID"));

                tripDetails.setTripID(jsonObj.getInt("TripSubData_Id"));
                tripDetails.setTripDateTime(jsonObj.getString("TripDateTime"));
                tripDetails.setFromOfficeName(jsonObj.getString("TripOfficeFrom"));
                tripDetails.setToOfficeName(jsonObj.getString("TripOfficeTo"));
                tripDetails.setTripType(jsonObj.getString("TripServKind"));
                tripDetails.setFromStationNameAr(jsonObj.getString("TripOfficeFrom_NameA"));
                tripDetails.setFromStationNameEn(jsonObj.getString("TripOfficeFrom_NameE"));
                tripDetails.setToStationNameAr(jsonObj.getString("TripOfficeTo_NameA"));
                tripDetails.setToStationNameEn(jsonObj.getString("TripOfficeTo_NameE"));
                tripDetails.setTripTypeAr(jsonObj.getString("TripServKind_NameA"));
                tripDetails.setTripTypeEn(jsonObj.getString("TripServKind_NameE"));
                tripDetails.setTripTotalPrice(jsonObj.getDouble("TripTotalPrice"));
                tripDetails.setTripSeatsCount(jsonObj.getInt("TripSeatsCount"));
                // mySeats is an array of seat objects handled by parseTicketSeats, while the three
                // lines below read primitive arrays.
                tripDetails.setSeats(parseTicketSeats(jsonObj.getString("mySeats")));
                tripDetails.setResID(parseIntegers(jsonObj.getString("ResIDs")));
                tripDetails.setSeatsPrices(parseDoubles(jsonObj.getString("SeatsPrices")));
                tripDetails.setSeatsID(parseIntegers(jsonObj.getString("Seats")));

                list.add(tripDetails);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * getString returns the text form of each element, so numbers are also accepted. An empty
     * array gives an empty list.
     */
    private ArrayList<String> parseURL(String response) {
        ArrayList<String> list = new ArrayList<>();
        JSONArray jsonArray;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * getInt also accepts numeric strings. A non-numeric element ends the loop, leaving the values
     * read before it.
     */
    private ArrayList<Integer> parseIntegers(String response) {
        ArrayList<Integer> list = new ArrayList<>();
        JSONArray jsonArray;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getInt(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Works the same way as parseIntegers but keeps doubles, so prices keep their fractional part.
     */
    private ArrayList<Double> parseDoubles(String response) {
        ArrayList<Double> list = new ArrayList<>();
        JSONArray jsonArray;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getDouble(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Unlike parseSeats, the status here comes from SeatStatusID, and no grid position is read.
     * SeatPrice is read with getInt into each Seat.
     */
    public ArrayList<Seat> parseTicketSeats(String response) {
        ArrayList<Seat> list = new ArrayList<>();
        Seat seat;
        JSONArray jsonArray;
        JSONObject jsonObj;

        try {
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                seat = new Seat();

                seat.setSeatNo(jsonObj.getInt("SeatNo"));
                seat.setStatus(jsonObj.getInt("SeatStatusID"));
                seat.setResID(jsonObj.getInt("ResID"));
                seat.setSeatPrice(jsonObj.getInt("SeatPrice"));

                list.add(seat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }
}
