/*
 * Wraps an SWorkcellArgu. The no-argument constructor keeps a new default, and the other
 * constructor replaces it with the one passed in.
 */
package com.quanevan.service.social.model;

public class gson_WorkcellArgu {
	public SWorkcellArgu WorkcellArgu = new SWorkcellArgu();

    public gson_WorkcellArgu() {
    }
    public gson_WorkcellArgu(SWorkcellArgu argu) {
        WorkcellArgu = argu;
    }
}
