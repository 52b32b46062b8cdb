/*
 * Stand-in for fabric-permissions-api's Permissions, not the library's code: its provider grants
 * the nodes listed in -Dstub.grants as "player=node,player=node".
 */
package me.lucko.fabric.api.permissions.v0;

import java.util.List;

import net.minecraft.class_2168;

/** Permission checks. */
public final class Permissions {
    private Permissions() {
    }

    /** Whether {@code source} has {@code permission}; without a grant, whether it has the operator level. */
    public static boolean check(class_2168 source, String permission, int defaultRequiredLevel) {
        List<String> grants = List.of(System.getProperty("stub.grants", "").split(","));
        return grants.contains(source.getName() + "=" + permission) || source.method_9259(defaultRequiredLevel);
    }
}
