/*
 * Tracks request packet ids by their Murmur3A hash in two process-wide synchronized sets: ids
 * still awaiting a response, and ids whose late response should be dropped. MqttProtocol marks ids
 * as pending and, on timeout, as discardable. MqttResponseHandler clears pending ids and checks
 * the discard set when responses arrive.
 */
package in.calvirio.naijadiary.common.managers.network.mqtt;

import org.greenrobot.essentials.collections.LongHashSet;
import org.greenrobot.essentials.hash.Murmur3A;

class DuplicatePacketUtil {

  private static LongHashSet unHandledPackets =
          LongHashSet.createSynchronized(128);
  /**
   * Nothing here removes entries, so once an id times out, every later response carrying it is
   * discarded.
   */
  private static LongHashSet toDiscardPackets =
          LongHashSet.createSynchronized(128);

  private static Murmur3A murmur3A = new Murmur3A();

  /**
   * Synchronized because one shared Murmur3A is reset, fed and read in sequence, and interleaved
   * calls would mix their inputs. The bytes use the platform default charset.
   */
  private static synchronized long getHash(String string) {
    murmur3A.reset();
    murmur3A.update(string.getBytes());
    return murmur3A.getValue();
  }

  public static void addToUnhandledRequest(String pi) {

    unHandledPackets.add(getHash(pi));
  }

  public static boolean isPacketHandled(String pi) {
    return !unHandledPackets.contains(getHash(pi));
  }

  public static void setPacketHandled(String pi) {
    if (pi != null) {
      unHandledPackets.remove(getHash(pi));
    }
  }

  public static void addToDiscardPacket(String pi) {

    toDiscardPackets.add(getHash(pi));
  }

  public static boolean shouldDiscardPacket(String pi) {
    return pi != null && toDiscardPackets.contains(getHash(pi));
  }

}
