package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

/**
 * Decides how list items compare when a list is diffed; also holds static helpers for view
 * lookups, scopes and Opus packets.
 */
public abstract class FlowOperators {
    /** Opus always runs at 48 kHz. */
    public static final int OPUS_SAMPLE_RATE = 48000;
    public static final int DEFAULT_SEEK_PRE_ROLL_SAMPLES = 3840;

    /** Whether the two objects stand for the same item. */
    public abstract boolean areItemsTheSame(Object oldItem, Object newItem);

    /** Whether the same item shows the same data in both lists. */
    public abstract boolean areContentsTheSame(Object oldItem, Object newItem);

    /** Payload describing the change of an item; null means a full rebind. */
    public Object getChangePayload(Object oldItem, Object newItem) {
        return null;
    }

    /** Finds the view with the id among the children of root (not root itself); null if absent. */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findChild(View root, int id) {
        return findChildViewById(root, id);
    }

    /** Same lookup; callers report the missing id when this gives null. */
    public static View requireViewById(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View findRequired(View root, int id) {
        return findChildViewById(root, id);
    }

    /** The activity the view's context wraps, or null. */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Emits every element received from channel to collector, suspending on either side; what
     * kotlinx.coroutines calls emitAllImpl. When consume is set the channel is cancelled once the
     * loop ends, with the failure as cause if it failed.
     */
    public static Object execute(PendingResult collector, ChannelReceiver channel, boolean consume,
                                 Continuation continuation) {
        ProbeStateMachine machine;
        if (continuation instanceof ProbeStateMachine
                && (((ProbeStateMachine) continuation).labelState & Integer.MIN_VALUE) != 0) {
            machine = (ProbeStateMachine) continuation;
            machine.labelState -= Integer.MIN_VALUE;
        } else {
            machine = new ProbeStateMachine(continuation);
        }
        Object result = machine.resultValue;
        ResultSink iterator;
        switch (machine.labelState) {
            case 0:
                RuntimeChecks.throwOnFailure(result);
                ContextElement job = machine.getContext().get(UninitializedSentinel.jobKey);
                if (job instanceof JobBase && !((JobBase) job).isActive()) {
                    throw new CancellationException("Job was cancelled");
                }
                iterator = null;
                break;
            case 1:
            case 2:
                collector = machine.pendingResult;
                channel = machine.probeCall;
                iterator = machine.sink;
                consume = machine.finished;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        try {
            if (iterator == null) {
                iterator = (ResultSink) channel.iterator();
            } else {
                RuntimeChecks.throwOnFailure(result);
            }
            while (true) {
                if (machine.labelState != 1) {
                    machine.pendingResult = collector;
                    machine.probeCall = channel;
                    machine.sink = iterator;
                    machine.finished = consume;
                    machine.labelState = 1;
                    result = iterator.hasNext(machine);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                }
                if (!((Boolean) result).booleanValue()) {
                    break;
                }
                Object element = iterator.next();
                machine.labelState = 2;
                if (collector.emit(element, machine) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                machine.labelState = 0;
            }
        } catch (Throwable e) {
            if (consume) {
                cancelConsumed(channel, e);
            }
            throw e;
        }
        if (consume) {
            cancelConsumed(channel, null);
        }
        return Unit.INSTANCE;
    }

    /** Cancels a channel whose consumer is done; a failure that is not a cancellation is wrapped. */
    public static void cancelConsumed(ChannelReceiver channel, Throwable cause) {
        CancellationException cancellation = null;
        if (cause != null) {
            cancellation = cause instanceof CancellationException ? (CancellationException) cause
                    : (CancellationException) new CancellationException("Channel was consumed, consumer had failed").initCause(cause);
        }
        channel.cancel(cancellation);
    }

    /** Cancels the job in the scope's context; a scope without a job cannot be cancelled. */
    public static void cancel(TaskScope scope) {
        ContextElement job = scope.getCoroutineContext().get(UninitializedSentinel.jobKey);
        if (job == null) {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
        }
        ((JobHandle2) job).cancel((CancellationException) null);
    }

    /** Duration of an Opus packet from its TOC byte and, for code 3 packets, the frame count byte. */
    public static long getPacketDurationUs(byte packetByte0, byte packetByte1) {
        int toc = packetByte0 & 0xFF;
        int frames;
        switch (toc & 0x3) {
            case 0:
                frames = 1;
                break;
            case 1:
            case 2:
                frames = 2;
                break;
            default:
                frames = packetByte1 & 0x3F;
                break;
        }
        int config = toc >> 3;
        int length = config & 0x3;
        int frameDurationUs;
        if (config >= 16) {
            frameDurationUs = 2500 << length;
        } else if (config >= 12) {
            frameDurationUs = 10000 << (length & 0x1);
        } else if (length == 3) {
            frameDurationUs = 60000;
        } else {
            frameDurationUs = 10000 << length;
        }
        return (long) frames * frameDurationUs;
    }

    /** The identification header, then the pre-skip and the seek pre-roll in native-order nanoseconds. */
    public static ArrayList buildInitializationData(byte[] header) {
        int preSkipSamples = ((header[11] & 0xFF) << 8) | (header[10] & 0xFF);
        long preSkipNanos = preSkipSamples * 1000000000L / OPUS_SAMPLE_RATE;
        long seekPreRollNanos = DEFAULT_SEEK_PRE_ROLL_SAMPLES * 1000000000L / OPUS_SAMPLE_RATE;
        ArrayList initializationData = new ArrayList(3);
        initializationData.add(header);
        initializationData.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNanos).array());
        initializationData.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(seekPreRollNanos).array());
        return initializationData;
    }

    private static final java.util.WeakHashMap<androidx.lifecycle.Lifecycle, ActivityScope> lifecycleScopes = new java.util.WeakHashMap<>();

    /** The task scope of owner's lifecycle, made on first use; cancelled when it is destroyed. */
    public static ActivityScope scopeOf(androidx.lifecycle.LifecycleOwner owner) {
        androidx.lifecycle.Lifecycle lifecycle = owner.getLifecycle();
        synchronized (lifecycleScopes) {
            ActivityScope scope = lifecycleScopes.get(lifecycle);
            if (scope == null) {
                scope = new ActivityScope(lifecycle);
                lifecycleScopes.put(lifecycle, scope);
                scope.register();
                lifecycle.addObserver(new androidx.lifecycle.LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(androidx.lifecycle.LifecycleOwner source,
                                               androidx.lifecycle.Lifecycle.Event event) {
                        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                            synchronized (lifecycleScopes) {
                                lifecycleScopes.remove(lifecycle);
                            }
                        }
                    }
                });
            }
            return scope;
        }
    }

    /** Whether input starts like an unfragmented MP4 file (HEIC brands too when acceptHeic), as media3's MP4 sniffer tells. */
    public static boolean sniff(ExtractorInput input, boolean acceptHeic) throws java.io.IOException {
        return new androidx.media3.extractor.mp4.Mp4Extractor(ParserFactories.DEFAULT,
                acceptHeic ? androidx.media3.extractor.mp4.Mp4Extractor.FLAG_READ_MOTION_PHOTO_METADATA : 0)
                .sniff(new LibraryExtractor.Input(input));
    }
}
