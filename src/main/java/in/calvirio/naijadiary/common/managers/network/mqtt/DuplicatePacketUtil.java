package in.calvirio.naijadiary.common.managers.network.mqtt;

import org.greenrobot.a.a.b_2;
import org.greenrobot.a.b.a_2;

class DuplicatePacketUtil {

  private static b_2 unHandledPackets =
          b_2.a(128);
  private static b_2 toDiscardPackets =
          b_2.a(128);

  private static a_2 murmur3A = new a_2();

  /**
   * Resets the shared murmur3A before each use so the result depends only on this string's bytes.
   */
  private static long getHash(String string) {
    murmur3A.reset();
    murmur3A.a(string.getBytes());
    return murmur3A.getValue();
  }

  public static void addToUnhandledRequest(String pi) {

    unHandledPackets.b(getHash(pi));
  }

  public static boolean isPacketHandled(String pi) {
    // A packet that was never registered counts as handled, so only requests with a running
    // timeout can report false.
    return !unHandledPackets.a(getHash(pi));
  }

  public static void setPacketHandled(String pi) {
    // A response without a "pi" field has no request to match and is skipped.
    if (pi != null) {
      unHandledPackets.c(getHash(pi));
    }
  }

  public static void addToDiscardPacket(String pi) {

    toDiscardPackets.b(getHash(pi));
  }

  public static boolean shouldDiscardPacket(String pi) {
    // Returns false for a null id, so responses without "pi" are never discarded.
    return pi != null && toDiscardPackets.a(getHash(pi));
  }

}
