/*
 * Runs a Node server script as a child process on a temporary JSON data file, or starts an
 * in-process HTTP server on the port from the app's Amplify configuration. The constructor writes
 * the data, starts the process and blocks until a reader thread sees the listening line. Every
 * other output line is collected in requests, which tests poll. Static helpers build the data and
 * the dates the tests compare against, and await pumps the Robolectric main looper. close stops
 * the process and deletes the file, so each instance belongs in try-with-resources.
 */
package com.BELVIVIK.netcandroidapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Runs stubs/backend/server.js on a data file of the test's, and keeps its request log. */
final class BackendStandIn implements AutoCloseable {

    static final String EMAIL = "pat.worker@example.com";

    /**
     * Tests overwrite this file while the server runs to change its answers; data() reads it back
     * to see the changes the server made, such as Notified.
     */
    final File dataFile;
    /**
     * Copy-on-write because the reader thread appends while test threads stream over the list.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final Process process;

    BackendStandIn(String data) throws Exception {
        dataFile = File.createTempFile("backend", ".json");
        Files.writeString(dataFile.toPath(), data);
        process = new ProcessBuilder("node", "stubs/backend/server.js", dataFile.getPath())
                .redirectErrorStream(true).start();
        CountDownLatch listening = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = lines.readLine()) != null; ) {
                    // The listening line only releases the latch and is not logged; every other
                    // line, errors included, is kept as a request line.
                    if (line.startsWith("Backend stand-in listening")) listening.countDown();
                    else requests.add(line);
                }
            } catch (Exception ignored) {
            }
        });
        // Daemon, so a reader still blocked on readLine cannot keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
        // Fails after 20 s and includes whatever output was seen, for example when the script
        // exits before it starts listening.
        if (!listening.await(20, TimeUnit.SECONDS)) throw new IllegalStateException("no backend: " + requests);
    }

    /** Today's and the next work day's jobs of EMAIL, another user's job and four notifications. */
    static BackendStandIn withJobs() throws Exception {
        // Filled by String.format with company, Assign_ID, date, address, start time and e-mail.
        // The jobs differ only in those fields, so tests tell the days apart by company, address
        // and start time.
        String job = "{\"Company\":\"%s\",\"Assign_ID\":%d,\"Date\":\"%s\",\"Notified\":0,\"Name\":\"Flagging\","
                + "\"Contact_Name\":\"Lee\",\"Contact_Phone\":\"555-0101\",\"Location_Address\":\"%s\","
                + "\"Location_City\":\"Concord\",\"Location_State\":\"NH\",\"Start_Time\":\"%s\","
                + "\"Employee_ID\":7,\"Email\":\"%s\"}";
        String note = "{\"Audience\":\"%s\",\"notification\":\"%s\",\"datetime\":\"%s\"}";
        // Job 101 is dated today and 102 the next work day, both for EMAIL; 201 is dated today but
        // belongs to another e-mail. The notifications are listed out of time order, and one is
        // for another audience.
        return new BackendStandIn("{\"jobs\":["
                + String.format(job, "Granite Paving", 101, date(0), "12 Main St", "07:00", EMAIL) + ","
                + String.format(job, "Merrimack Striping", 102, nextWorkDay(), "9 Elm St", "06:30", EMAIL) + ","
                + String.format(job, "Other Crew Co", 201, date(0), "1 Oak St", "08:00", "other@example.com")
                + "],\"notifications\":["
                + String.format(note, EMAIL, "Bring cones", "2026-03-02T08:15:00Z") + ","
                + String.format(note, EMAIL, "Site moved", "2026-03-04T16:45:00Z") + ","
                + String.format(note, EMAIL, "Safety meeting", "2026-03-03T07:00:00Z") + ","
                + String.format(note, "other@example.com", "Not yours", "2026-03-05T07:00:00Z")
                + "]}");
    }

    /** A backend on the configured port whose every answer is the given malformed body. */
    static AutoCloseable broken(String body) throws Exception {
        // Every request gets this same body with status 200, so what fails is the parsing, not the
        // HTTP call.
        return serve(query -> body);
    }

    /** A backend on the configured port with no jobs, whose answer for today comes 2 s after the others. */
    static AutoCloseable todayAnsweredLast() throws Exception {
        return serve(query -> {
            // A query with today's Date= sleeps 2 s on its own pool thread while other days answer
            // at once, so today's answer arrives last.
            if (query.contains("Date=" + date(0))) Thread.sleep(2000);
            return "[]";
        });
    }

    private interface Answer {
        String body(String query) throws InterruptedException;
    }

    private static AutoCloseable serve(Answer answer) throws Exception {
        String config = Files.readString(new File("src/main/res/raw/amplifyconfiguration.json").toPath());
        Matcher endpoint = Pattern.compile("\"endpoint\": \"http://([^:]+):(\\d+)").matcher(config);
        if (!endpoint.find()) throw new IllegalStateException("no endpoint");
        HttpServer server = HttpServer.create(
                new InetSocketAddress(endpoint.group(1), Integer.parseInt(endpoint.group(2))), 0);
        server.createContext("/", exchange -> {
            try {
                // String.valueOf turns a missing query into the text "null" instead of throwing.
                byte[] bytes = answer.body(String.valueOf(exchange.getRequestURI().getQuery())).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        // A cached pool lets a sleeping answer run without holding up the others.
        ExecutorService answering = Executors.newCachedThreadPool();
        server.setExecutor(answering);
        server.start();
        // Closing stops the server at once, and shutdownNow interrupts any answer still sleeping.
        return () -> {
            server.stop(0);
            answering.shutdownNow();
        };
    }

    String data() {
        try {
            return Files.readString(dataFile.toPath());
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }

    /**
     * Uses the default time zone; adding one day to a month's last day rolls over into the next
     * month.
     */
    static String date(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    static String nextWorkDay() {
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Friday gives +3 and Saturday +2, both landing on Monday; every other day, Sunday
        // included, gives +1.
        return date(weekday == Calendar.FRIDAY ? 3 : weekday == Calendar.SATURDAY ? 2 : 1);
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Robolectric's main looper runs queued tasks only when it is idled, so without this
            // the screen would never update.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 20 s");
            // Sleeps between checks so the real network threads can make progress.
            Thread.sleep(25);
        }
    }

    @Override
    public void close() throws Exception {
        process.destroy();
        // Waiting up to 10 s for the process to end lets its port be freed before another server
        // binds it.
        process.waitFor(10, TimeUnit.SECONDS);
        dataFile.delete();
    }
}
