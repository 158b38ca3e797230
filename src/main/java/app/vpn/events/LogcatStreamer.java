/*
 * Runs logcat as a child process over all buffers and reads its output line by line while the
 * service reports it is connecting. Each line that matches the service's log line pattern becomes
 * a LogLine, and its message is searched for handshake text that moves the service to state 5 or
 * state 2; other lines are ignored. The shared VpnEvents.state is read first, so the service is
 * asked to change state only when the recorded state differs. invoke and create each build a fresh
 * instance bound to the same service before the body runs.
 */
package app.vpn.events;

import com.melnetec.vpn.vpn.wireguard.WireGuardService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.melnetec.vpn.vpn.wireguard.WireGuardService$streamingLog$2", f = "WireGuardService.kt", l = {}, m = "invokeSuspend")
public final class LogcatStreamer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WireGuardService service;

    @Override
    public Object invoke(Object scope, Object completion) {
        // The scope argument is not used; a new instance carrying the given completion runs the
        // body at once with Unit as its input.
        return new LogcatStreamer(this.service, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows a failure result passed in by the coroutine machinery before any work
            // starts.
            kotlin.ResultKt.throwOnFailure(obj);
            // Reads every buffer at verbose level for every tag, in threadtime format.
            ProcessBuilder processBuilder = new ProcessBuilder(new String[0]).command("logcat", "-b", "all", "-v", "threadtime", "*:V");
            Map<String, String> environment = processBuilder.environment();
            // The C locale is set only in the child process's environment; the app's own
            // environment is unchanged.
            environment.put("LC_ALL", "C");
            Process process;
            try {
                process = processBuilder.start();
            } catch (IOException e) {
                // If logcat cannot be started, the trace is printed and the coroutine ends
                // normally with Unit, so callers see no exception.
                e.printStackTrace();
                return Unit.INSTANCE;
            }
            InputStream inputStream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
            // The connecting flag is checked only between lines: readLine blocks until logcat
            // prints a line, so a flag change takes effect after the next line arrives or the
            // stream ends with null.
            while (this.service.getConnecting()) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Split a "threadtime" logcat line into its parts
                Matcher matcher = WireGuardService.LOG_LINE_PATTERN.matcher(line);
                WireGuardService.LogLine logLine = null;
                if (matcher.matches()) {
                    // If a pid or tid group is not numeric, parseInt throws NumberFormatException,
                    // which the outer catch rethrows.
                    int pid = Integer.parseInt(matcher.group(2));
                    int tid = Integer.parseInt(matcher.group(3));
                    String time = matcher.group(1);
                    Date date = null;
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
                    try {
                        // The captured time has no year, so the service's year value and a dash
                        // are prepended; the combined text must read year-month-day
                        // hours:minutes:seconds.millis to parse. On failure the date stays null
                        // and the line is still kept.
                        date = format.parse((String) this.service.year.getValue() + "-" + time);
                    } catch (ParseException ignored) {
                    }
                    logLine = new WireGuardService.LogLine(pid, tid, date, matcher.group(4), matcher.group(5), matcher.group(6));
                }
                // Only lines that matched the pattern reach the message checks.
                if (logLine == null) {
                    continue;
                }
                // Handshake failures switch to state 5, handshake responses and keepalives to state 2
                if (!kotlin.text.StringsKt.contains(logLine.msg, "Failed to send handshake initiation", false)
                        && !kotlin.text.StringsKt.contains(logLine.msg, "Failed to send handshake response", false)
                        && !kotlin.text.StringsKt.contains(logLine.msg, "Handshake did not complete after", false)) {
                    // Failure phrases are tested first, so a message containing both a failure
                    // phrase and a success phrase leads to state 5; all tests are case-sensitive
                    // substring matches.
                    if (!kotlin.text.StringsKt.contains(logLine.msg, "Received handshake response", false)
                            && !kotlin.text.StringsKt.contains(logLine.msg, "Receiving keepalive packet", false)) {
                        continue;
                    }
                    // Comparing with the shared state skips the call for repeated messages, for
                    // example each keepalive that arrives while the state is already 2.
                    if (VpnEvents.state != 2) {
                        this.service.updateState(2);
                    }
                    continue;
                }
                if (VpnEvents.state != 5) {
                    this.service.updateState(5);
                }
            }
            try {
                // Runs once the loop ends; a close failure is printed and the result is still
                // Unit.
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through sneakyThrow even though
            // invokeSuspend declares no checked exceptions; the return is never reached because
            // sneakyThrow always throws.
            throw sneakyThrow(throwable);
        }
    }

    public LogcatStreamer(WireGuardService service, Continuation<? super LogcatStreamer> completion) {
        // Arity 2 matches the two arguments taken by invoke.
        super(2, (Continuation) completion);
        this.service = service;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LogcatStreamer(this.service, (Continuation) completion);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
