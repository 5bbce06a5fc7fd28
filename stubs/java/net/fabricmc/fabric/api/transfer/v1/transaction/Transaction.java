// Stand-in for Fabric API's Transaction: what is done in it takes effect on commit, and not if it closes first.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements AutoCloseable {
    private final List<Runnable> onCommit = new ArrayList<>();

    public static Transaction openOuter() {
        return new Transaction();
    }

    public void onCommit(Runnable action) {
        onCommit.add(action);
    }

    public void commit() {
        onCommit.forEach(Runnable::run);
        onCommit.clear();
    }

    @Override
    public void close() {
        onCommit.clear();
    }
}
