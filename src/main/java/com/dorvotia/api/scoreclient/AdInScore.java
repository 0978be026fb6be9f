package com.dorvotia.api.scoreclient;

/**
 * The ad that HighScoresHelper keeps for the high scores screens (HighScoresHelper.AD). Nothing
 * calls a member of it, so it has none.
 */
public class AdInScore {
}
