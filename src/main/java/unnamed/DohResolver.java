/*
 * Resolves a hostname by building DNS wire-format queries, sending them through a DnsTransport and
 * parsing the answer records into InetAddress values. resolve starts a LookupTask on the executor,
 * queries A records on the calling thread at the same time, merges the addresses from whichever
 * answers arrive, and stores them with an expiry in the shared cache. When no answer arrives it
 * uses the fallback resolver instead, and it sets blockedUntil to a clock reading 30 seconds
 * ahead; until then every call goes straight to the fallback. awaitAddresses turns a pending
 * lookup future into an address list or an UnknownHostException.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

public final class DohResolver {
    public final ExecutorService executor;
    public final ResultCallback fallback;
    public final ConcurrentHashMap cache;
    public final ConcurrentHashMap lookups;
    public final DnsTransport transport;
    public final Clock clock;
    /**
     * Clock reading before which resolve skips the transport. It is null until the first failure
     * and is reset to null by every successful lookup.
     */
    public volatile Long blockedUntil;

    public DohResolver(DnsTransport server, ExecutorService executor) {
        DefaultDns fallback = new DefaultDns((byte) 4);
        NanoClock clock = NanoClock.INSTANCE;
        this.transport = server;
        this.executor = executor;
        this.fallback = fallback;
        this.clock = clock;
        this.cache = new ConcurrentHashMap<>();
        this.lookups = new ConcurrentHashMap<>();
    }

    /**
     * Blocks on the future. An empty result becomes an UnknownHostException for the hostname. A
     * failed future is unwrapped: an UnknownHostException cause is rethrown as it is, and any
     * other cause is wrapped in a new UnknownHostException so callers see one exception type.
     */
    public static List awaitAddresses(CompletableFuture future, String hostname) {
        try {
            try {
                Collection result = (Collection) future.get();
                if (result.isEmpty()) {
                    throw new UnknownHostException(hostname);
                }
                return (List) result;
            } catch (ExecutionException ex) {
                Throwable cause = ex.getCause();
                UnknownHostException unknownHost = null;
                if (cause instanceof UnknownHostException) {
                    unknownHost = (UnknownHostException) cause;
                }
                if (unknownHost == null) {
                    UnknownHostException fallback = new UnknownHostException(hostname);
                    fallback.initCause(ex.getCause());
                    unknownHost = fallback;
                }
                throw unknownHost;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Sends one question for the name and returns the matching addresses, the response code and
     * the shortest TTL. qtype 1 expects 4-byte addresses and any other qtype expects 16-byte ones.
     * Checked exceptions escape undeclared through sneakyThrow.
     */
    public final DnsAnswer queryDns(int qtype, String name) {
        try {
            // The size hint covers the 12-byte header, 4 type/class bytes, and roughly the name
            // plus its length and terminator bytes.
            ByteArrayOutputStream query = new ByteArrayOutputStream(name.length() + 18);
            // DNS header: id 0, recursion desired, one question
            query.write(new byte[]{0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            // Trimming the dots keeps a trailing root dot from producing an empty last label. 253
            // is the longest text form a DNS name may have.
            String hostname = StringSearch.trimChars(name, new char[]{'.'});
            if ((hostname.length() <= 0) || (hostname.length() > 253)) {
                ErrorUtils.throwIllegalArgumentWithValue("Bad name: " + name);
                return null;
            }
            for (String label : StringSearch.split(hostname, new char[]{'.'})) {
                // Locale.ROOT keeps case mapping independent of the device language. The 1..63
                // check applies to the encoded byte count of each label.
                String label3 = label.toLowerCase(Locale.ROOT);
                label3.getClass();
                byte[] lowerByteArray = label3.getBytes(AppCharsets.CHARSET);
                lowerByteArray.getClass();
                int label4 = lowerByteArray.length;
                if ((label4 == 0) || (label4 > 63)) {
                    ErrorUtils.throwIllegalArgumentWithValue("Bad name: " + name);
                    return null;
                }
                // Rejects any non-ASCII char, so that the byte length written as the prefix
                // matches the label's characters.
                int i = 0;
                int iLength = label.length();
                while (true) {
                    if (i < iLength) {
                        char cCharAt = label.charAt(i);
                        if (cCharAt < '\u0080') {
                            i++;
                        } else {
                            ErrorUtils.throwIllegalArgumentWithValue("Bad name: " + name);
                            return null;
                        }
                    } else {
                        query.write(label4);
                        query.write(lowerByteArray);
                        break;
                    }
                }
            }
            // The zero byte ends the name. Next comes QTYPE as two big-endian bytes with a zero
            // high byte, so only the low 8 bits of qtype are sent. Last is QCLASS 1 (IN).
            query.write(0);
            query.write(0);
            query.write(qtype & 255);
            query.write(0);
            query.write(1);
            byte[] query2 = query.toByteArray();
            query2.getClass();
            byte[] response = this.transport.send(query2);
            DnsMessageReader reader = new DnsMessageReader(response);
            // Skips the echoed ID. The flags' top bit (QR) must be set for a response.
            reader.skipBytes(2);
            int i4 = reader.readUnsignedShort();
            if ((i4 & 0x8000) == 0) {
                ErrorUtils.throwIOException("Not an answer");
                return null;
            }
            // The low four flag bits hold the response code.
            int rcode = i4 & 15;
            int qdcount = reader.readUnsignedShort();
            int ancount = reader.readUnsignedShort();
            // Skips NSCOUNT and ARCOUNT. Each question is then skipped as a name plus 4 bytes of
            // type and class.
            reader.skipBytes(4);
            for (int i5 = 0; i5 < qdcount; i5++) {
                reader.skipName();
                reader.skipBytes(4);
            }
            ArrayList answerAddresses = new ArrayList<>();
            long minTtl = Long.MAX_VALUE;
            for (int i6 = 0; i6 < ancount; i6++) {
                reader.skipName();
                int type = reader.readUnsignedShort();
                int cls = reader.readUnsignedShort();
                long ttlHi = reader.readUnsignedShort();
                // The unsigned 32-bit TTL is built from two shorts. For example, 0x0001 and 0x0000
                // give 65536 seconds.
                long ttl = (ttlHi << 16) | reader.readUnsignedShort();
                int rdlen = reader.readUnsignedShort();
                int addrLen = 16;
                if (qtype == 1) {
                    addrLen = 4;
                }
                // Keeps only records of the asked type, class IN and exact address length. Other
                // records, such as aliases, are stepped over by their rdlen.
                if ((type == qtype) && (cls == 1) && (rdlen == addrLen)) {
                    // The offset is taken before skipping, so the copy spans exactly this record's
                    // data.
                    int offset = reader.position;
                    reader.skipBytes(rdlen);
                    byte[] data = reader.data;
                    AppUtils.checkToIndex(offset + rdlen, data.length);
                    byte[] addressBytes = Arrays.copyOfRange(data, offset, offset + rdlen);
                    addressBytes.getClass();
                    answerAddresses.add(InetAddress.getByAddress(addressBytes));
                    minTtl = Math.min(minTtl, ttl);
                } else {
                    reader.skipBytes(rdlen);
                }
            }
            // With no kept records the TTL is 0, so the Long.MAX_VALUE start value never leaves
            // the method.
            DnsAnswer dnsAnswer = new DnsAnswer(rcode, answerAddresses, answerAddresses.isEmpty() ? 0L : minTtl);
            // rcode 3 (name does not exist) is returned as an ordinary, empty answer. Any other
            // non-zero code is an error.
            if ((rcode == 0) || (rcode == 3)) {
                return dnsAnswer;
            }
            throw new IOException("DNS server error " + rcode + " for " + name);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the merged addresses for the hostname and records them in the cache. On total
     * failure it returns the fallback's result instead.
     */
    public final List resolve(String hostname) {
        Long lBlockedUntil = this.blockedUntil;
        if (lBlockedUntil != null) {
            long lastDohFailNanos = lBlockedUntil.longValue();
            // Comparing by subtraction stays correct if the nanosecond clock wraps.
            if (((Number) clock.now()).longValue() - lastDohFailNanos < 0) {
                return (List) fallback.invoke(hostname);
            }
        }
        // The task is started before the synchronous query so that the two lookups overlap.
        CompletableFuture dohTask = CompletableFuture.supplyAsync(new LookupTask(this, hostname), this.executor);
        Object valueOf;
        try {
            valueOf = queryDns(1, hostname);
        } catch (Throwable th) {
            valueOf = new FailureResult(th);
        }
        Object nullable;
        try {
            try {
                // An ExecutionException is unwrapped so that FailureResult holds the task's real
                // error.
                nullable = (DnsAnswer) dohTask.get();
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    cause = e;
                }
                throw cause;
            }
        } catch (Throwable th2) {
            nullable = new FailureResult(th2);
        }
        DnsAnswer[] resultArray = {valueOf instanceof FailureResult ? null : (DnsAnswer) valueOf, nullable instanceof FailureResult ? null : (DnsAnswer) nullable};
        ArrayList results = (ArrayList) ArrayCopies.asArrayList(resultArray);
        if (results.isEmpty()) {
            // Warns only on the first failure after a success. Later failures, including those
            // after a block expires, stay silent until blockedUntil is cleared again.
            if (this.blockedUntil == null) {
                Throwable aCause = ThrowableUtils.extractThrowable(valueOf);
                Log.w("DohResolver", "The DNS server did not answer: the DNS of the device is used", aCause);
            }
            // Blocks the transport for 30 s (30,000,000,000 ns).
            this.blockedUntil = ((Number) clock.now()).longValue() + 30000000000L;
            return (List) fallback.invoke(hostname);
        }
        this.blockedUntil = null;
        ArrayList allAddrs = new ArrayList<>();
        Iterator it = results.iterator();
        while (it.hasNext()) {
            DnsAnswer answer = (DnsAnswer) it.next();
            Collections2.addAllTo(answer.addresses, allAddrs);
        }
        List mergedAddrs = ListSorting.sortedCopy(allAddrs, new ComparatorFactory((byte) 8));
        // A 60 s default applies when no answer had addresses, for example a name that does not
        // exist; the empty list is still cached.
        long cacheTtl = 60;
        if (!mergedAddrs.isEmpty()) {
            ArrayList nonEmptyAnswers = new ArrayList();
            Iterator it2 = results.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (!((DnsAnswer) next).addresses.isEmpty()) {
                    nonEmptyAnswers.add(next);
                }
            }
            Iterator it3 = nonEmptyAnswers.iterator();
            // Cannot happen: a non-empty merged list implies that at least one answer has
            // addresses.
            if (!it3.hasNext()) {
                Checks.throwInvariantViolation();
                return null;
            }
            long minValue = ((DnsAnswer) it3.next()).ttl;
            while (it3.hasNext()) {
                long ttlValue = ((DnsAnswer) it3.next()).ttl;
                if (minValue > ttlValue) {
                    minValue = ttlValue;
                }
            }
            cacheTtl = CoroutineUtils.clamp(minValue, 60L, 3600L);
        }
        // When the cache reaches 2000 entries it is dropped whole rather than evicted entry by
        // entry.
        if (this.cache.size() >= 2000) {
            this.cache.clear();
        }
        // The expiry is the TTL in seconds added to the clock in ns. For example, a TTL of 300 s
        // gives now + 300,000,000,000.
        this.cache.put(hostname, new CacheEntry((cacheTtl * 1000000000L) + ((Number) clock.now()).longValue(), mergedAddrs));
        return mergedAddrs;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
