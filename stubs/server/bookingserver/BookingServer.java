// Stand-in for the bus company's booking server (it cannot be had here): serves /api/ApiApp/<Name> as the app calls it, from stubs/server/data.json, with all state in memory. Run: java stubs/server/bookingserver/BookingServer.java --port 8080
package bookingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The booking server: every answer is computed from the data file and the state the requests
 * build (held, booked and paid cards, registered users). Dates are the app's texts: tripDate is
 * dd-MM-yyyy, date-times are yyyy-MM-dd'T'HH:mm:ss.
 */
public class BookingServer {

    static final DateTimeFormatter TRIP_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final int HELD = 1, BOOKED = 2, PAID = 4, CANCELLED = 5;
    /** Trips run every day from this many days back to as many days ahead. */
    static final int DAYS = 30;

    private final HttpServer http;
    private final List<Map<String, Object>> regions;
    /** Offices that are no station, such as the head office; listed after the stations. */
    private final List<Map<String, Object>> otherOffices;
    private final List<Map<String, Object>> classes;
    private final List<Map<String, Object>> faq;
    private final Map<String, Object> coupons;
    private final Map<Integer, Map<String, Object>> stations = new TreeMap<>();
    private final Map<Integer, Trip> trips = new TreeMap<>();
    private final Map<Integer, User> users = new TreeMap<>();
    private final Map<Integer, Card> cards = new TreeMap<>();
    private final Map<String, Integer> served = new TreeMap<>();
    private int nextResId = 1, nextCardId = 1001, nextJobId = 700001;

    static class User {
        int id;
        String name, email, password, phone, token, socialId, picture = "";
    }

    static class Seat {
        int no, posX, posY, price, resId;
        Card card;
    }

    static class Trip {
        int id, dataId, from, to, classCode, price;
        LocalDateTime when;
        List<Seat> seats = new ArrayList<>();
    }

    static class Leg {
        Trip trip;
        List<Seat> seats = new ArrayList<>();
    }

    static class Card {
        int id, userId, status = HELD, typeId, jobId;
        String token = UUID.randomUUID().toString();
        List<Leg> legs = new ArrayList<>();

        double total() {
            return legs.stream().flatMap(l -> l.seats.stream()).mapToInt(s -> s.price).sum();
        }

        int count() {
            return legs.stream().mapToInt(l -> l.seats.size()).sum();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        String data = "stubs/server/data.json";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            if (args[i].equals("--data")) data = args[i + 1];
        }
        BookingServer server = new BookingServer(Path.of(data), port);
        System.out.println("Booking server stand-in on http://localhost:" + server.port());
    }

    @SuppressWarnings("unchecked")
    public BookingServer(Path dataFile, int port) throws IOException {
        Map<String, Object> data = (Map<String, Object>) Json.parse(Files.readString(dataFile));
        regions = (List<Map<String, Object>>) data.get("regions");
        otherOffices = (List<Map<String, Object>>) data.get("offices");
        classes = (List<Map<String, Object>>) data.get("classes");
        faq = (List<Map<String, Object>>) data.get("faq");
        coupons = (Map<String, Object>) data.get("coupons");
        for (Map<String, Object> region : regions) {
            for (Map<String, Object> station : (List<Map<String, Object>>) region.get("Stations")) {
                stations.put(num(station.get("Code")), station);
            }
        }
        int scheduleNo = 0;
        LocalDate today = LocalDate.now();
        for (Map<String, Object> schedule : (List<Map<String, Object>>) data.get("schedules")) {
            scheduleNo++;
            for (int day = -DAYS; day <= DAYS; day++) {
                Trip trip = new Trip();
                trip.id = scheduleNo * 1000 + day + DAYS;
                trip.dataId = scheduleNo * 100000 + trip.id;
                trip.from = num(schedule.get("from"));
                trip.to = num(schedule.get("to"));
                trip.classCode = num(schedule.get("class"));
                trip.price = num(schedule.get("price"));
                trip.when = today.plusDays(day).atTime(LocalTime.parse((String) schedule.get("time")));
                int seatNo = 1;
                for (int row = 0; row < num(schedule.get("rows")); row++) {
                    for (Object x : (List<Object>) classOf(trip).get("columns")) {
                        Seat seat = new Seat();
                        seat.no = seatNo++;
                        seat.posX = num(x);
                        seat.posY = 60 + row * 60;
                        seat.price = trip.price;
                        trip.seats.add(seat);
                    }
                }
                trips.put(trip.id, trip);
            }
        }
        for (Map<String, Object> u : (List<Map<String, Object>>) data.get("users")) {
            User user = new User();
            user.id = num(u.get("id"));
            user.name = (String) u.get("name");
            user.email = (String) u.get("email");
            user.password = (String) u.get("password");
            user.phone = (String) u.get("phone");
            user.token = (String) u.get("token");
            user.socialId = (String) u.get("socialId");
            users.put(user.id, user);
        }
        for (Map<String, Object> t : (List<Map<String, Object>>) data.get("tickets")) {
            Card card = new Card();
            card.id = nextCardId++;
            card.userId = num(t.get("user"));
            card.status = PAID;
            card.typeId = 1;
            // A round-trip ticket holds its return leg under "return".
            for (Map<String, Object> l : t.containsKey("return") ? List.of(t, (Map<String, Object>) t.get("return")) : List.of(t)) {
                Trip trip = trips.get(num(l.get("schedule")) * 1000 + num(l.get("day")) + DAYS);
                Leg leg = new Leg();
                leg.trip = trip;
                for (Object no : (List<Object>) l.get("seats")) {
                    Seat seat = trip.seats.get(num(no) - 1);
                    seat.card = card;
                    seat.resId = nextResId++;
                    leg.seats.add(seat);
                }
                card.legs.add(leg);
            }
            cards.put(card.id, card);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Marks a card paid, as the card-payment service would; only test code calls this.
     */
    public synchronized void markPaid(int cardId) {
        cards.get(cardId).status = PAID;
    }

    /** How many requests to this path have been answered, for test code that waits on one. */
    public synchronized int served(String name) {
        return served.getOrDefault(name, 0);
    }

    /** The newest card, for test code that needs the id of what it just held. */
    public synchronized int lastCardId() {
        return nextCardId - 1;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.put(key, value);
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        Object answer;
        try {
            if (!path.startsWith("/api/ApiApp/")) {
                throw new NotFound();
            }
            synchronized (this) {
                answer = answer(path.substring("/api/ApiApp/".length()), query, body);
            }
        } catch (NotFound e) {
            status = 404;
            answer = Map.of("Result", "Not found: " + path);
        } catch (MissingParameter e) {
            status = 400;
            answer = error("Missing parameter " + e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = error("Bad request: " + e);
        }
        byte[] bytes = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        synchronized (this) {
            served.merge(path.substring(path.lastIndexOf('/') + 1), 1, Integer::sum);
        }
    }

    static class NotFound extends RuntimeException {
    }

    static class MissingParameter extends RuntimeException {
        MissingParameter(String name) {
            super(name);
        }
    }

    private static Map<String, Object> error(String text) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("Result", text);
        map.put("UserID", 0);
        map.put("CardID", 0);
        return map;
    }

    private static String need(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) throw new MissingParameter(name);
        return value;
    }

    private static int needInt(Map<String, String> query, String name) {
        return Integer.parseInt(need(query, name).trim());
    }

    private Object answer(String name, Map<String, String> q, String body) {
        switch (name) {
            case "RegionsWithStations": return regions;
            case "GetStations": return offices();
            case "GetTrips": return getTrips(needInt(q, "From"), needInt(q, "To"), need(q, "tripDate"));
            case "GetSeats": return getSeats(needInt(q, "tripSubData_Id"));
            case "HoldSeats": return holdSeats(q);
            case "HoldSeatsCancel": return holdSeatsCancel(needInt(q, "cardID"), needInt(q, "userID"), need(q, "token"));
            case "GetCouponsVal": return coupon(needInt(q, "cardID"), need(q, "couponCode"));
            case "BookingSave": return bookingSave(needInt(q, "userID"), needInt(q, "cardID"), needInt(q, "cardTypeID"));
            case "GetCardStatus": return cardStatus(needInt(q, "cardID"), needInt(q, "userID"));
            case "MyTickets": return myCards(needInt(q, "userID"), true);
            case "MyHistory":
                need(q, "userToken");
                return myCards(needInt(q, "userID"), false);
            case "CancelCard": return cancelCard(body);
            case "CancelSeats": return cancelSeats(body);
            case "Login": return login(q);
            case "Signup": return signup(q);
            case "GetClasses": return classes;
            case "GetTrips_Count": return tripsCount();
            case "GetFAQ": return faq;
            default: throw new NotFound();
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> classOf(Trip trip) {
        for (Map<String, Object> c : classes) {
            if (num(c.get("Srv_Code")) == trip.classCode) return c;
        }
        throw new IllegalStateException("no class " + trip.classCode);
    }

    private Map<String, Object> regionOf(int stationCode) {
        for (Map<String, Object> region : regions) {
            if (num(region.get("TripRegion_Code")) == num(stations.get(stationCode).get("TripRegion_Code"))) return region;
        }
        throw new IllegalStateException("no region for " + stationCode);
    }

    private List<Object> offices() {
        // The offices that are not stations, such as the head office, come first.
        List<Object> list = new ArrayList<>(otherOffices);
        int order = 0;
        for (Map<String, Object> region : regions) {
            order++;
            for (Object o : (List<?>) region.get("Stations")) {
                Map<?, ?> station = (Map<?, ?>) o;
                Map<String, Object> office = new LinkedHashMap<>();
                office.put("StationID", station.get("Code"));
                office.put("TripRegion_Code", region.get("TripRegion_Code"));
                office.put("TripOffice_Code", station.get("Code"));
                office.put("OfficeNameA", station.get("NameA"));
                office.put("OfficeNameE", station.get("NameE"));
                office.put("OfficeAddressAr", station.get("AddressA"));
                office.put("OfficeAddressEn", station.get("AddressE"));
                office.put("OfficeTel", station.get("Tel"));
                office.put("TripRegion_Order", order);
                office.put("TripRegion_NameA", region.get("TripRegion_NameA"));
                office.put("TripRegion_NameE", region.get("TripRegion_NameE"));
                office.put("latitude", station.get("latitude"));
                office.put("longitude", station.get("longitude"));
                list.add(office);
            }
        }
        return list;
    }

    /** The app's date text in any digits (an Arabic device sends Arabic-Indic ones). */
    static LocalDate tripDate(String text) {
        StringBuilder plain = new StringBuilder();
        for (char c : text.trim().toCharArray()) {
            plain.append(Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
        }
        return LocalDate.parse(plain.toString(), TRIP_DATE);
    }

    private List<Object> getTrips(int from, int to, String date) {
        LocalDate day = tripDate(date);
        List<Object> list = new ArrayList<>();
        for (Trip trip : trips.values()) {
            if (trip.from == from && trip.to == to && trip.when.toLocalDate().equals(day)) {
                list.add(tripJson(trip));
            }
        }
        return list;
    }

    private Map<String, Object> tripJson(Trip trip) {
        Map<String, Object> c = classOf(trip);
        Map<String, Object> from = stations.get(trip.from), to = stations.get(trip.to);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Srv_ImgNames", c.get("Srv_ImgNames"));
        m.put("TripData_Id", trip.dataId);
        m.put("TripSubData_Id", trip.id);
        m.put("TripDateTime", trip.when.format(DATE_TIME));
        m.put("TripPrice", trip.price);
        m.put("RemainChairs", trip.seats.stream().filter(s -> s.card == null).count());
        m.put("CompanyID", 1);
        m.put("TotalChairs", trip.seats.size());
        m.put("TripServKind_Code", trip.classCode);
        m.put("Status", 1);
        m.put("TripServKind_NameA", c.get("Srv_NameA"));
        m.put("TripServKind_NameA_Short", c.get("Srv_NameA"));
        m.put("TripServKind_NameE", c.get("Srv_NameE"));
        m.put("TripOfficeFrom_NameA", from.get("NameA"));
        m.put("TripOfficeFrom_NameE", from.get("NameE"));
        m.put("TripOfficeTo_NameA", to.get("NameA"));
        m.put("TripOfficeTo_NameE", to.get("NameE"));
        m.put("TripPrice_GoCome", trip.price * 2);
        m.put("TripTypeID", 1);
        m.put("TimeMinutes", String.valueOf(trip.when.getHour() * 60 + trip.when.getMinute()));
        m.put("Srv_CssColor", c.get("Srv_CssColor"));
        m.put("TripOfficeFrom_Code", trip.from);
        m.put("TripOfficeTo_Code", trip.to);
        m.put("TripOrderFrom", "1");
        m.put("TripOrderTo", "2");
        m.put("TripRegionFrom_Code", regionOf(trip.from).get("TripRegion_Code"));
        m.put("TripRegionTo_Code", regionOf(trip.to).get("TripRegion_Code"));
        m.put("Ex_IDTrip", trip.dataId);
        return m;
    }

    private Trip trip(int id) {
        Trip trip = trips.get(id);
        if (trip == null) throw new IllegalArgumentException("no trip " + id);
        return trip;
    }

    private List<Object> getSeats(int tripId) {
        Trip trip = trip(tripId);
        List<Object> list = new ArrayList<>();
        // The driver's place heads the map as a gap (SeatNo 0).
        list.add(seatJson(0, 300, 0, 1, 0, 0));
        for (Seat s : trip.seats) {
            list.add(seatJson(s.no, s.posX, s.posY, s.card == null ? 0 : 1, s.resId, s.price));
        }
        return list;
    }

    private static Map<String, Object> seatJson(int no, int x, int y, int status, int resId, int price) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("SeatNo", no);
        m.put("PosX", x);
        m.put("PosY", y);
        m.put("Status", status);
        m.put("ResID", resId);
        m.put("SeatPrice", price);
        return m;
    }

    private User user(int id, String token) {
        User user = users.get(id);
        return user != null && user.token.equals(token) ? user : null;
    }

    private Map<String, Object> holdSeats(Map<String, String> q) {
        int userId = needInt(q, "userID");
        String token = need(q, "userToken");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", "");
        m.put("CardID", 0);
        m.put("totalPrice", 0);
        m.put("seatsCount", 0);
        m.put("CardToken", "");
        m.put("SessionID", "");
        if (user(userId, token) == null) {
            m.put("Result", "Please log in again");
            return m;
        }
        Card card = new Card();
        card.userId = userId;
        String[][] legs = {{need(q, "goTripSubData_Id"), need(q, "goSeats")},
                {q.getOrDefault("comeTripSubData_Id", ""), q.getOrDefault("comeSeats", "")}};
        for (String[] l : legs) {
            if (l[0].isEmpty() || l[0].equals("0") || l[1].isEmpty()) continue;
            Leg leg = new Leg();
            leg.trip = trip(Integer.parseInt(l[0].trim()));
            for (String no : l[1].split(",")) {
                if (no.isBlank()) continue;
                int seatNo = Integer.parseInt(no.trim());
                if (seatNo < 1 || seatNo > leg.trip.seats.size() || leg.trip.seats.get(seatNo - 1).card != null) {
                    m.put("Result", "Seat " + seatNo + " is not available");
                    return m;
                }
                leg.seats.add(leg.trip.seats.get(seatNo - 1));
            }
            card.legs.add(leg);
        }
        if (card.count() == 0) {
            m.put("Result", "Please choose your seats");
            return m;
        }
        card.id = nextCardId++;
        for (Leg leg : card.legs) {
            for (Seat seat : leg.seats) {
                seat.card = card;
                seat.resId = nextResId++;
            }
        }
        cards.put(card.id, card);
        m.put("Result", "Seats held");
        m.put("CardID", card.id);
        m.put("totalPrice", card.total());
        m.put("seatsCount", card.count());
        m.put("CardToken", card.token);
        m.put("SessionID", UUID.randomUUID().toString());
        return m;
    }

    private static void free(Card card) {
        for (Leg leg : card.legs) {
            for (Seat seat : leg.seats) {
                seat.card = null;
                seat.resId = 0;
            }
        }
        card.status = CANCELLED;
    }

    private Map<String, Object> holdSeatsCancel(int cardId, int userId, String token) {
        Card card = cards.get(cardId);
        boolean ok = card != null && card.userId == userId && user(userId, token) != null && card.status == HELD;
        if (ok) free(card);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", ok ? "The held seats are released" : "No such held card");
        m.put("isSuccess", ok);
        return m;
    }

    private Map<String, Object> coupon(int cardId, String code) {
        Card card = cards.get(cardId);
        Object percent = coupons.get(code.trim().toUpperCase());
        Map<String, Object> m = new LinkedHashMap<>();
        int total = card == null ? 0 : (int) card.total();
        int discount = percent == null || card == null ? 0 : total * num(percent) / 100;
        m.put("Result", discount == 0 ? "This coupon is not valid" : "Coupon applied");
        m.put("val", discount);
        m.put("TotalPrice", total);
        m.put("Total_AfterDisc", total - discount);
        return m;
    }

    private List<Object> bookingSave(int userId, int cardId, int typeId) {
        Card card = cards.get(cardId);
        Map<String, Object> m = new LinkedHashMap<>();
        if (card == null || card.userId != userId || card.status != HELD) {
            m.put("JobID", "0");
            m.put("Result", "No such held card");
        } else {
            card.status = BOOKED;
            card.typeId = typeId;
            card.jobId = nextJobId++;
            m.put("JobID", String.valueOf(card.jobId));
            m.put("Result", "Booked");
        }
        return List.of(m);
    }

    private Map<String, Object> cardStatus(int cardId, int userId) {
        Card card = cards.get(cardId);
        boolean paid = card != null && card.userId == userId && card.status == PAID;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", paid ? "Paid" : "Not paid");
        m.put("success", paid ? 1 : 0);
        return m;
    }

    private List<Object> myCards(int userId, boolean coming) {
        List<Object> list = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Card card : cards.values()) {
            if (card.userId != userId || (card.status != BOOKED && card.status != PAID)) continue;
            if (card.legs.get(0).trip.when.isAfter(now) != coming) continue;
            list.add(cardJson(card));
        }
        return list;
    }

    private Map<String, Object> cardJson(Card card) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CardID", card.id);
        m.put("CardStatusID", card.status);
        m.put("CardTypeID", card.typeId);
        m.put("cardCancelID", 0);
        m.put("JobID", card.jobId);
        m.put("CardTotalPrice", card.total());
        m.put("CardSeatsCount", card.count());
        m.put("ActionDate", card.legs.get(0).trip.when.format(DATE_TIME));
        m.put("cardToken", card.token);
        List<Object> legs = new ArrayList<>();
        for (Leg leg : card.legs) {
            Map<String, Object> c = classOf(leg.trip);
            Map<String, Object> from = stations.get(leg.trip.from), to = stations.get(leg.trip.to);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("CardID", card.id);
            t.put("CardStatusID", card.status);
            t.put("TripSubData_Id", leg.trip.id);
            t.put("TripDateTime", leg.trip.when.format(DATE_TIME));
            t.put("TripOfficeFrom", from.get("NameE"));
            t.put("TripOfficeTo", to.get("NameE"));
            t.put("TripServKind", c.get("Srv_NameE"));
            t.put("TripOfficeFrom_NameA", from.get("NameA"));
            t.put("TripOfficeFrom_NameE", from.get("NameE"));
            t.put("TripOfficeTo_NameA", to.get("NameA"));
            t.put("TripOfficeTo_NameE", to.get("NameE"));
            t.put("TripServKind_NameA", c.get("Srv_NameA"));
            t.put("TripServKind_NameE", c.get("Srv_NameE"));
            t.put("TripTotalPrice", leg.seats.stream().mapToInt(s -> s.price).sum());
            t.put("TripSeatsCount", leg.seats.size());
            List<Object> seats = new ArrayList<>(), resIds = new ArrayList<>(), prices = new ArrayList<>(), numbers = new ArrayList<>();
            for (Seat s : leg.seats) {
                Map<String, Object> seat = new LinkedHashMap<>();
                seat.put("SeatNo", s.no);
                seat.put("SeatStatusID", card.status);
                seat.put("ResID", s.resId);
                seat.put("SeatPrice", s.price);
                seats.add(seat);
                resIds.add(s.resId);
                prices.add(s.price);
                numbers.add(s.no);
            }
            t.put("mySeats", seats);
            t.put("ResIDs", resIds);
            t.put("SeatsPrices", prices);
            t.put("Seats", numbers);
            legs.add(t);
        }
        m.put("myTrips", legs);
        return m;
    }

    /**
     * The cancellation bodies are JSON objects; the card id, its token and the seats' reservation
     * ids are read from them by key.
     */
    private Card cardFromBody(Map<String, Object> body) {
        if (body.get("CardID") == null) throw new MissingParameter("CardID");
        if (body.get("cardToken") == null) throw new MissingParameter("cardToken");
        Card card = cards.get(num(body.get("CardID")));
        return card != null && card.token.equals(body.get("cardToken")) && card.status != CANCELLED ? card : null;
    }

    private static Map<String, Object> success(boolean ok) {
        return Map.of("data", Map.of("success", ok));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> cancelCard(String body) {
        Card card = cardFromBody((Map<String, Object>) Json.parse(body));
        if (card != null) free(card);
        return success(card != null);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> cancelSeats(String text) {
        Map<String, Object> body = (Map<String, Object>) Json.parse(text);
        Card card = cardFromBody(body);
        if (card == null) return success(false);
        List<Integer> resIds = new ArrayList<>();
        for (Object seat : (List<Object>) body.get("seats")) resIds.add(num(((Map<String, Object>) seat).get("ResID")));
        boolean any = false;
        for (Leg leg : card.legs) {
            for (Seat seat : new ArrayList<>(leg.seats)) {
                if (resIds.contains(seat.resId)) {
                    seat.card = null;
                    seat.resId = 0;
                    leg.seats.remove(seat);
                    any = true;
                }
            }
        }
        card.legs.removeIf(leg -> leg.seats.isEmpty());
        if (card.legs.isEmpty()) card.status = CANCELLED;
        return success(any);
    }

    private Map<String, Object> userJson(User user, String result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Result", result);
        m.put("UserID", user == null ? 0 : user.id);
        m.put("UserName", user == null ? "" : user.name);
        m.put("UserEmail", user == null ? "" : user.email);
        m.put("UserAdress", "");
        m.put("UserTelNo", user == null ? "" : user.phone);
        m.put("CityID", 0);
        m.put("AreaID", 0);
        m.put("Street", "");
        m.put("Apartment", "");
        m.put("Floor", "");
        m.put("UserToken", user == null ? "" : user.token);
        return m;
    }

    private Map<String, Object> login(Map<String, String> q) {
        String email = need(q, "userEmail").trim();
        String socialId = q.get("socialID");
        for (User user : users.values()) {
            if (!user.email.equalsIgnoreCase(email)) continue;
            boolean ok = socialId != null
                    ? socialId.equals(user.socialId) || (user.socialId == null && !need(q, "facebookAccess_token").isEmpty())
                    : user.password != null && user.password.equals(need(q, "userPassword"));
            if (ok) {
                if (socialId != null) user.socialId = socialId;
                return userJson(user, "Welcome");
            }
        }
        if (socialId == null) need(q, "userPassword");
        return userJson(null, "Wrong e-mail or password");
    }

    private Map<String, Object> signup(Map<String, String> q) {
        String email = need(q, "userEmail").trim();
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                Map<String, Object> m = userJson(null, "This e-mail is already registered");
                m.put("Pic_Url", "");
                return m;
            }
        }
        User user = new User();
        user.id = users.isEmpty() ? 1 : ((TreeMap<Integer, User>) users).lastKey() + 1;
        user.name = need(q, "userName");
        user.email = email;
        user.phone = need(q, "userTelNo");
        user.password = need(q, "userPassword");
        user.picture = need(q, "pic_url");
        String social = need(q, "socialID");
        user.socialId = social.isEmpty() ? null : social;
        user.token = UUID.randomUUID().toString();
        users.put(user.id, user);
        Map<String, Object> m = userJson(user, "Your account is ready");
        m.put("Pic_Url", user.picture);
        return m;
    }

    private List<Object> tripsCount() {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        LocalDateTime now = LocalDateTime.now();
        for (Trip trip : trips.values()) {
            if (trip.when.isBefore(now)) continue;
            Map<String, Object> from = regionOf(trip.from), to = regionOf(trip.to);
            Map<String, Object> row = rows.computeIfAbsent(from.get("TripRegion_Code") + "-" + to.get("TripRegion_Code"), k -> {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Price", trip.price);
                r.put("TripsCount", 0);
                r.put("TripRegionFrom_Code", from.get("TripRegion_Code"));
                r.put("TripRegionTo_Code", to.get("TripRegion_Code"));
                r.put("TripRegionFrom_NameA", from.get("TripRegion_NameA"));
                r.put("TripRegionFrom_NameE", from.get("TripRegion_NameE"));
                r.put("TripRegionTo_NameA", to.get("TripRegion_NameA"));
                r.put("TripRegionTo_NameE", to.get("TripRegion_NameE"));
                return r;
            });
            row.put("TripsCount", num(row.get("TripsCount")) + 1);
            row.put("Price", Math.min(num(row.get("Price")), trip.price));
        }
        return new ArrayList<>(rows.values());
    }

    static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o).trim());
    }

    /** A small JSON reader and writer: objects become LinkedHashMaps, numbers Doubles or Longs. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.i != text.length()) throw new IllegalArgumentException("JSON ends at " + json.i);
            return value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') { i++; return map; }
                while (true) {
                    space();
                    String key = (String) value();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect('}');
                    return map;
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') { i++; return list; }
                while (true) {
                    list.add(value());
                    space();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(']');
                    return list;
                }
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char ch = s.charAt(i++);
                    if (ch == '\\') {
                        char e = s.charAt(i++);
                        switch (e) {
                            case 'n': b.append('\n'); break;
                            case 't': b.append('\t'); break;
                            case 'r': b.append('\r'); break;
                            case 'b': b.append('\b'); break;
                            case 'f': b.append('\f'); break;
                            case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: b.append(e);
                        }
                    } else {
                        b.append(ch);
                    }
                }
                i++;
                return b.toString();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String number = s.substring(start, i);
            if (number.isEmpty()) throw new IllegalArgumentException("JSON value expected at " + start);
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private void expect(char c) {
            if (s.charAt(i) != c) throw new IllegalArgumentException("'" + c + "' expected at " + i);
            i++;
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        private static void write(Object o, StringBuilder b) {
            if (o == null) {
                b.append("null");
            } else if (o instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                boolean first = true;
                for (Object item : (List<?>) o) {
                    if (!first) b.append(',');
                    first = false;
                    write(item, b);
                }
                b.append(']');
            } else if (o instanceof String) {
                b.append('"');
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
                b.append(((Double) o).longValue());
            } else {
                b.append(o);
            }
        }
    }
}
