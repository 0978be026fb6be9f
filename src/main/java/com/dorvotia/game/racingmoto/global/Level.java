/*
 * Holds one difficulty setting: car counts in three slots, a turn probability and a velocity
 * range.
 */
package com.dorvotia.game.racingmoto.global;

public class Level {
  public int[] carCount;
  public float turnProbability;
  public float minVelocity;
  public float maxVelocity;

  public Level() {
    carCount = new int[3];
  }

  /**
   * Keeps the given array itself rather than a copy, so later writes to that array show up here.
   */
  public Level(int[] carCount, float turnProbability, float minVelocity, float maxVelocity) {
    this.carCount = carCount;
    this.turnProbability = turnProbability;
    this.minVelocity = minVelocity;
    this.maxVelocity = maxVelocity;
  }

  /**
   * Copies values into this object's own array; both arrays need at least three entries.
   */
  public void set(Level l) {
    for (int i=0; i<3; i++) {
      this.carCount[i] = l.carCount[i];
    }
    this.turnProbability = l.turnProbability;
    this.minVelocity = l.minVelocity;
    this.maxVelocity = l.maxVelocity;
  }
}
