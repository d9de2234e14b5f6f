package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Static helpers: value clamping, collection to array, bitrates and font file handling. */
public final class CoroutineUtils {
    private static final String CACHE_FILE_PREFIX = ".font";

    private CoroutineUtils() {
    }

    public static float clamp(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : value > max ? max : value;
    }

    public static long clamp(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : value > max ? max : value;
    }

    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Collection.toArray(T[]): fills array when it is large enough, marking the end with null,
     * and otherwise returns a new array of the same component type.
     */
    public static Object[] toTypedArray(Collection collection, Object[] array) {
        int size = collection.size();
        Object[] result = array.length >= size ? array
                : (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        Iterator iterator = collection.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            result[i++] = iterator.next();
        }
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }

    /** Bits per second of size bytes played over durationUs, rounded half up. */
    public static int computeBitrate(long size, long durationUs) {
        return (int) Math.round(size * 8_000_000.0 / durationUs);
    }

    /**
     * Average bits per second of the bytes between two positions played over durationUs, as a
     * seek table reports it; rounded half up.
     */
    public static int ratio(long bytes, long durationUs) {
        return computeBitrate(bytes, durationUs);
    }

    /** A new empty file in the cache directory, or null when none can be created. */
    public static File createHandle(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = CACHE_FILE_PREFIX + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
                // Another name is tried.
            }
        }
        return null;
    }

    /** Copies the raw resource into file; returns false when that fails. */
    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream input = null;
        try {
            input = resources.openRawResource(id);
            try (FileOutputStream output = new FileOutputStream(file, false)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                    // Nothing to do.
                }
            }
        }
    }

    /** Maps the content at uri into memory read-only, or returns null when it cannot be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = stream.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static Executor backgroundExecutor;

    /** One shared single-thread executor for background work, created on first use. */
    public static synchronized Executor backgroundExecutor() {
        if (backgroundExecutor == null) {
            backgroundExecutor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "ExoPlayer:BackgroundExecutor"));
        }
        return backgroundExecutor;
    }

    /** Throws the job's CancellationException when the context holds a job that is no longer active. */
    public static void ensureActive(kotlin.coroutines.CoroutineContext context) {
        JobKt.ensureActive(context);
    }

    /** Checks a Vorbis header's packet type and "vorbis" signature (see VorbisUtil.verifyVorbisHeaderCapturePattern). */
    public static boolean verifyVorbisHeader(int headerType, ByteArrayReader header, boolean quiet) throws ParserException {
        return VorbisUtil.verifyVorbisHeaderCapturePattern(headerType, header, quiet);
    }

    /** Reads a Vorbis comment header at the reader's position (see VorbisUtil.readVorbisCommentHeader). */
    public static VorbisUtil.CommentHeader readVorbisCommentHeader(ByteArrayReader reader, boolean hasMetadataHeader, boolean hasFramingBit) throws ParserException {
        return VorbisUtil.readVorbisCommentHeader(reader, hasMetadataHeader, hasFramingBit);
    }

    /** The ints from start up to end, end excluded (Kotlin's until); empty when end is Int.MIN_VALUE. */
    public static IntRange rangeUntil(int start, int end) {
        return end <= Integer.MIN_VALUE ? new IntRange(1, 0, 1) : new IntRange(start, end - 1, 1);
    }

    /**
     * A cold flow of block's result on database's connection: each collector gets it at once and
     * again after every transaction that changed one of tables; the queries run on the IO
     * dispatcher. database is the {@link Database} the DAO was made with.
     */
    public static Flow createFlow(Object database, String[] tables, ResultCallback block) {
        return new TableFlow((Database) database, tables, block);
    }

    /** Each collection watches tables with an observer of its own and drops it when it ends. */
    static final class TableFlow implements Flow<Object> {
        final Database database;
        final String[] tables;
        final ResultCallback block;

        TableFlow(Database database, String[] tables, ResultCallback block) {
            this.database = database;
            this.tables = tables;
            this.block = block;
        }

        @Override
        public Object collect(FlowCollector<? super Object> collector, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
            InvalidationTracker tracker = this.database.getInvalidationTracker();
            // A new version per change; the state flow keeps only the latest, so changes that come
            // while a query runs give one more query, not one each.
            MutableStateFlow<Long> version = StateFlowKt.MutableStateFlow(0L);
            java.util.concurrent.atomic.AtomicLong counter = new java.util.concurrent.atomic.AtomicLong();
            java.util.function.Consumer<java.util.Set<String>> observer = changed -> version.setValue(counter.incrementAndGet());
            tracker.addObserver(this.tables, observer);
            Flow<Object> results = FlowKt.map(version, (ignored, cont) -> this.block.invoke(this.database.getConnection()));
            results = FlowKt.flowOn(results, Dispatchers.getIO());
            results = FlowKt.onCompletion(results, (flowCollector, cause, cont) -> {
                tracker.removeObserver(observer);
                return kotlin.Unit.INSTANCE;
            });
            return results.collect(collector, continuation);
        }
    }

    /**
     * kotlinx's launch with context and start defaulted as mask says (bit 1: context, bit 2:
     * start, always the default start here): starts block as a new job coroutine in scope, on the
     * dispatcher of the combined context, and returns the job.
     */
    public static JobHandle launch(TaskScope scope, CoroutineContext context, CoroutineImpl block, int mask) {
        if ((mask & 1) != 0 || context == null) {
            context = CoroutineContext.EMPTY;
        }
        CoroutineContext combined = scope.getCoroutineContext().plus(context);
        if (combined != DEFAULT_DISPATCHER && combined.get(IoDispatcher.KEY) == null) {
            combined = combined.plus(DEFAULT_DISPATCHER);
        }
        StandaloneCoroutine coroutine = new StandaloneCoroutine(combined);
        // The body gets the coroutine as its scope and completes into it; the first step is
        // resumed through the dispatcher.
        Continuation frame = block.create(coroutine, coroutine);
        Continuation start = frame instanceof Continuation2 ? ((Continuation2) frame).intercepted() : frame;
        start.resumeWith(UnitValue.INSTANCE);
        return coroutine;
    }

    /**
     * Launches the app's suspend block for an owner whose scope is a Kotlin one: the block runs as a
     * standalone job (on the default dispatcher, as with an empty context), and is cancelled when
     * the Kotlin scope's job completes or is cancelled.
     */
    public static JobHandle launch(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context, CoroutineImpl block, int mask) {
        JobHandle job = launch((TaskScope) () -> CoroutineContext.EMPTY, context, block, mask);
        kotlinx.coroutines.Job scopeJob = scope.getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        if (scopeJob != null) {
            scopeJob.invokeOnCompletion(cause -> {
                job.cancel(null);
                return kotlin.Unit.INSTANCE;
            });
        }
        return job;
    }

    /**
     * kotlinx's launch in a Kotlin scope, for a block that is a Kotlin suspend lambda (called with
     * the scope and a Kotlin continuation); mask bit 1 defaults the context; the start is the default one.
     */
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlin.jvm.functions.Function2<? super kotlinx.coroutines.CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block, int mask) {
        if ((mask & 1) != 0 || context == null) {
            context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        }
        return kotlinx.coroutines.BuildersKt.launch(scope, context, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }

    /** The job of a launched coroutine; a failure of its body goes to the context's exception handler. */
    static final class StandaloneCoroutine extends JobBase implements TaskScope {
        StandaloneCoroutine(CoroutineContext parentContext) {
            super(parentContext, true);
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return this.context;
        }

        @Override
        public void onCancelled(Throwable cause, boolean handled) {
            if (!handled) {
                ExceptionHandler.handleException(this.context, cause);
            }
        }
    }

    /** Dispatcher of launches whose context has none: one daemon thread per processor, at least two. */
    static final IoDispatcher DEFAULT_DISPATCHER = new DefaultDispatcher(Math.max(2, Runtime.getRuntime().availableProcessors()));

    static final class DefaultDispatcher extends IoDispatcher {
        private final Executor pool;

        DefaultDispatcher(int threads) {
            java.util.concurrent.atomic.AtomicInteger count = new java.util.concurrent.atomic.AtomicInteger();
            pool = Executors.newFixedThreadPool(threads, runnable -> {
                Thread thread = new Thread(runnable, "DefaultDispatcher-worker-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            });
        }

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            pool.execute(block);
        }

        @Override
        public String toString() {
            return "Dispatchers.Default";
        }
    }
}
