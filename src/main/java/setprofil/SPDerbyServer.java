/*
 * Runnable with an empty run, so its thread ends at once.
 */
package setprofil;

class SPDerbyServer implements Runnable {

private static final boolean DEBUG = false;
private static final int DEBUGLEVEL = 5;


	@Override
	public void run()
	{
	}
}
