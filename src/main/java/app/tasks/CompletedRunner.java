/*
 * Calls update() on the held Completed instance and prints any exception, so none escapes run().
 */
package app.tasks;

import com.elmemex.coloringbook.Completed;

public final class CompletedRunner implements Runnable {
	public final Completed completed;
	public CompletedRunner(Completed completed) {
		this.completed = completed;
	}

	@Override
	public final void run() {
		try {
			completed.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
