// Stand-in for Minecraft's ClientPlayNetworkHandler: the client's end of the connection.
package net.minecraft;

public class class_634 {
    public final class_3244 connection;

    public class_634(class_3244 connection) {
        this.connection = connection;
    }
}
