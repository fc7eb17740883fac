// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.common.serialization.asm;

import java.util.ArrayList;
import java.util.List;

/** Records the method calls written into a generated method. */
public class MethodWriter {
    public final List<String> instructions = new ArrayList<>();

    public void visitMethodInsn(int opcode, String owner, String name, String descriptor) {
        instructions.add(opcode + " " + owner + "." + name + descriptor);
    }
}
