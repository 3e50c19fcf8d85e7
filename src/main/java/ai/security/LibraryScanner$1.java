/*
 * A Runnable, built by LibraryScanner, that scans one entry of a shared list on its own thread. It
 * wraps the entry at its index in a one-element list and passes it to the scanner's scan together
 * with the loader and file. If something is found, it adds the first hit, tagged with the index,
 * to a shared concurrent queue. It then counts down a shared latch so the waiting code knows this
 * task has finished.
 */
package ai.security;

import ai.security.tools.ToolsHolder;
import ai.security.tools.ToolsStub;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

class LibraryScanner$1 implements Runnable {
    final LibraryScanner val$scanner;
    final File val$file;
    final ArrayList val$items;
    final int val$index;
    final ClassLoader val$loader;
    final ConcurrentLinkedQueue val$results;
    final CountDownLatch val$latch;
    LibraryScanner$1(final LibraryScanner scanner, final ArrayList items, final int index, final ClassLoader loader, final File file, final ConcurrentLinkedQueue results, final CountDownLatch latch) {
        if(this == null) { ToolsStub.init(); }
        ToolsHolder.check();
        this.val$scanner = scanner;
        this.val$items = items;
        this.val$index = index;
        this.val$loader = loader;
        this.val$file = file;
        this.val$results = results;
        this.val$latch = latch;
    }

    @Override public void run() {
        if(this == null) { ToolsStub.init(); }
        ToolsHolder.check();
        ToolsHolder.state = ToolsHolder.active ? 1 : 0;
        try {
            // Only the entry at val$index is scanned. The shared list itself is only read, never
            // changed.
            ArrayList items = new ArrayList();
            items.add(this.val$items.get(this.val$index));
            Object[] found = this.val$scanner.scan(items, this.val$loader, this.val$file);
            if(found.length > 0) {
                // The index is stored with the hit because the queue fills in finishing order, not
                // list order.
                this.val$results.add(new LibraryScanner.ScanResult(this.val$index, found[0]));
            }

            AppLog.info("thread id: " + this.val$index + " return: " + found.toString());
        } catch(Exception e) {
            e.printStackTrace();
        }

        // This runs after the catch block, so the latch is released even when scan throws an
        // Exception. It comes after the queue add, so a thread woken by the latch can see this
        // task's result.
        this.val$latch.countDown();
    }
}
