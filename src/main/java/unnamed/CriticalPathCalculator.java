/*
 * Two mirrored recursive walks over an event graph: computeLatestStart keeps the minimum of times
 * passed through dependents, and computeEarliestFinish keeps the maximum. A dependent event of
 * another job adds its margin to the time handed down, while a job's own start and end events are
 * linked through the job's length.
 */
package unnamed;

import java.util.ArrayList;

public final class CriticalPathCalculator {
    public Job root;
    public ArrayList nodes;

    public static long computeLatestStart(Event event, long subtreeEnd) {
        Job job = event.job;
        ArrayList edges = event.dependents;
        // Events of a StartNode end the recursion and return the time passed in unchanged.
        if (job instanceof StartNode) return subtreeEnd;

        int size = edges.size();
        long result = subtreeEnd;
        int i = 0;

        while (i < size) {
            Connection edge = (Connection) edges.get(i);
            if (edge instanceof Event) {
                Event e = (Event) edge;
                // Dependents of the same job are skipped in this loop; the entry and exit link
                // below covers them.
                if (e.job != job) result = Math.min(result, computeLatestStart(e, subtreeEnd + e.margin));
            }

            i++;
        }

        Event entry = job.start;
        Event exit = job.end;

        // Only the exit event steps to its job's entry: subtreeEnd 100, length 30 and entry margin
        // 5 give ls 70 and a bound of 65.
        if (event == exit) {
            long ls = subtreeEnd - job.getLength();
            long minOfReads = Math.min(result, computeLatestStart(entry, ls));

            return Math.min(minOfReads, ls - entry.margin);
        } else return result;
    }

    public static long computeEarliestFinish(Event event, long subtreeStart) {
        Job job = event.job;
        ArrayList edges = event.dependents;
        if (job instanceof StartNode) return subtreeStart;

        int size = edges.size();
        long result = subtreeStart;
        int i = 0;
        while (i < size) {
            Connection edge = (Connection) edges.get(i);
            if (edge instanceof Event) {
                Event e = (Event) edge;
                if (e.job != job) result = Math.max(result, computeEarliestFinish(e, subtreeStart + e.margin));
            }

            i++;
        }

        Event entry = job.start;
        Event exit = job.end;

        // Mirror of the exit case: start 10, length 30 and exit margin 5 give ef 40 and a lower
        // bound of 35.
        if (event == entry) {
            long ef = subtreeStart + job.getLength();
            long maxOfReads = Math.max(result, computeEarliestFinish(exit, ef));

            return Math.max(maxOfReads, ef - exit.margin);
        } else return result;
    }
}
