package com.selnelor.dtv.ci;

/**
 * Common interface (CI) manager.
 */
public abstract class CiManager {
}
