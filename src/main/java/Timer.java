/**
 * This class is used to measure running time of a process.
 */
public class Timer {

	/**
	 * Set the source time point
	 */
	public void mark() {
		base_time = System.currentTimeMillis();
	}
	
	/**
	 * Record the elapsed time so far
	 */
	public void record() {
		// Adds the time since the last mark; calling record twice without a new mark counts that
		// interval twice.
		elapsed_time += System.currentTimeMillis() - base_time;
	}
	
	/**
	 * Get the elapsed time so far in seconds
	 */
	public float elapsed() {
		// Converts the accumulated milliseconds to seconds, e.g. 1500 ms gives 1.5.
		return elapsed_time / 1000.0F;
	}
	
	private long base_time;
	private long elapsed_time;
}
