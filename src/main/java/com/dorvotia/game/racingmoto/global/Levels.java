/*
 * Predefined difficulty settings; ALL_LEVELS holds only L0 and L4, and TUTORIAL, with zero cars in
 * every slot, sits outside it.
 */
package com.dorvotia.game.racingmoto.global;

public class Levels {
  public static final Level L0 = new Level(new int[]{0,1,1}, 0.1f, 60f, 100f);
  public static final Level L4 = new Level(new int[]{1,1,1}, 0.2f, 70f, 120f);
  public static final Level TUTORIAL = new Level(new int[]{0,0,0}, 0.0f, 60f, 100f);
  public static final Level[] ALL_LEVELS = new Level[] {L0, L4};
}
