// Stand-in for the TradPlus ad exchange SDK's countdown callback (com.tp internals under the name the app uses),
// which no registry serves.
package countdown;

/** Told by a countdown view as its countdown runs. */
public interface CountDownCallback {
}
