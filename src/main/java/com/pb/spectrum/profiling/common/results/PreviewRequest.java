package com.pb.spectrum.profiling.common.results;

/**
 * The range of rows a preview asks for.
 */
public class PreviewRequest {

	private int from;
	private int to;

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public int getTo() {
		return to;
	}

	public void setTo(int to) {
		this.to = to;
	}
}
