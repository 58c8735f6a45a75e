/*
 * Checked exception with no fields, thrown by AsyncDoer when its worker thread is still alive
 * after the join timeout.
 */
package mutil.async;

public class GaveUp extends Exception {
}
