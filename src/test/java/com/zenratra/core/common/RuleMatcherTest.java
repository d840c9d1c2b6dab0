/*
 * Tests RuleMatcher's rule expressions: semicolon-separated clauses, each a key such as adtype_in,
 * page_in or from_in followed by a colon and a comma list, matched against an ad type, a page and
 * a source. Every clause must hold, and a clause whose subject is null is skipped. selectBestIndex
 * and findRuleIndex pick the matching rule with the highest priority, and the last test checks the
 * ad_ctrl block rules read from the cached app config.
 */
package com.zenratra.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.WeightedRule;
import com.zenratra.utils.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RuleMatcherTest {

    /**
     * Builds a rule from just an expression and a priority; the other WeightedRule fields are left
     * at their defaults.
     */
    private static WeightedRule rule(String expression, int priority) {
        WeightedRule rule = new WeightedRule();
        rule.expression = expression;
        rule.priority = priority;
        return rule;
    }

    @Test
    public void emptyExpressionMatchesEverything() {
        // An empty, null or blank expression has no clause to fail, so it matches any ad type,
        // page or source.
        assertTrue(RuleMatcher.matches("", "video", "home", null));
        assertTrue(RuleMatcher.matches(null, "banner", null, null));
        assertTrue(RuleMatcher.matchesAdType("  ", "native"));
    }

    @Test
    public void adtypeIn() {
        assertTrue(RuleMatcher.matches("adtype_in:interstitial,video", "video", "home", null));
        // The value after the colon is trimmed and compared regardless of case, so " Interstitial"
        // matches "interstitial".
        assertTrue(RuleMatcher.matchCondition("adtype_in: Interstitial", "interstitial"));
        assertFalse(RuleMatcher.matches("adtype_in:interstitial,video", "banner", "home", null));
        // Values are compared whole, so "rewarded_interstitial" doesn't match "interstitial" even
        // though it contains it.
        assertFalse(RuleMatcher.matchesAdType("adtype_in:interstitial", "rewarded_interstitial"));
    }

    @Test
    public void fromIn() {
        // from_in checks the source argument, and "Organic" matches "organic" regardless of case.
        assertTrue(RuleMatcher.matches("from_in:facebook,organic", "video", null, "Organic"));
        assertFalse(RuleMatcher.matches("from_in:facebook", "video", null, "google"));
    }

    @Test
    public void everyClauseMustHold() {
        // Clauses are split on ";" and joined with AND: changing only the page or only the type
        // makes the match fail.
        String expr = "adtype_in:interstitial;page_in:home";
        assertTrue(RuleMatcher.matches(expr, "interstitial", "home", null));
        assertFalse(RuleMatcher.matches(expr, "interstitial", "level", null));
        assertFalse(RuleMatcher.matches(expr, "video", "home", null));
    }

    @Test
    public void unknownSubjectDoesNotRestrict() {
        // No placement given: only the type is checked.
        assertTrue(RuleMatcher.matches("adtype_in:video;page_in:home", "video", null, null));
        // matchCondition takes only an ad type, so here the adtype_in clause alone makes it false.
        assertFalse(RuleMatcher.matchCondition("adtype_in:video;page_in:home", "banner"));
    }

    @Test
    public void unknownKeyOrMalformedClauseNeverMatches() {
        // An unknown key, or a clause without a colon and value, fails instead of being ignored.
        assertFalse(RuleMatcher.matches("country_in:us", "video", "home", null));
        assertFalse(RuleMatcher.matches("adtype_in", "video", "home", null));
    }

    @Test
    public void bestRuleIsTheHighestPriorityThatMatches() {
        List<WeightedRule> rules = Arrays.asList(
                rule("", 1),
                rule("adtype_in:video", 50),
                rule("adtype_in:interstitial", 100),
                rule("adtype_in:video;page_in:home", 20));
        // For video on home, rules 0 (1), 1 (50) and 3 (20) match, and 50 is highest, so index 1;
        // for interstitial, rules 0 and 2 match and 100 wins, so index 2; for banner, only the
        // empty rule matches, so index 0.
        assertEquals(1, RuleMatcher.selectBestIndex(rules, "video", "home", null));
        assertEquals(2, RuleMatcher.findRuleIndex(rules, "interstitial", "home", null));
        assertEquals(0, RuleMatcher.selectBestIndex(rules, "banner", "home", null));
    }

    @Test
    public void equalPriorityKeepsTheFirst() {
        List<WeightedRule> rules = Arrays.asList(rule("page_in:home", 5), rule("", 5));
        // Both rules match the home page with priority 5, and the earlier one (index 0) wins; on
        // the level page only the empty rule matches, so index 1.
        assertEquals(0, RuleMatcher.findRuleIndex(rules, "video", "home", null));
        assertEquals(1, RuleMatcher.findRuleIndex(rules, "video", "level", null));
    }

    @Test
    public void noMatchingRuleGivesMinusOne() {
        List<WeightedRule> rules = Arrays.asList(rule("adtype_in:video", 3), rule("page_in:home", 9));
        // If no rule matches, or the list is empty, the result is -1 and not index 0.
        assertEquals(-1, RuleMatcher.selectBestIndex(rules, "banner", "level", null));
        assertEquals(-1, RuleMatcher.selectBestIndex(new ArrayList<WeightedRule>(), "video", null, null));
    }

    @Test
    public void adCtrlRulesOfTheAppConfigBlock() {
        // A new CacheUtils over the test application, so the config written below is the one
        // isBlocked reads.
        AppStarter.cacheUtils = new CacheUtils(RuntimeEnvironment.getApplication());
        AppStarter.cacheUtils.putString("last_app_cfg",
                "{\"adtype_ctrl\":{\"ad_ctrl\":[{\"condition\":\"adtype_in:interstitial;page_in:switchin\"}]}}");
        // Only interstitial on the switchin page meets both clauses of the ad_ctrl condition, so
        // only that case is blocked.
        assertTrue(RuleMatcher.isBlocked("interstitial", "switchin", null));
        assertFalse(RuleMatcher.isAdControlled("interstitial", "home", null));
        assertFalse(RuleMatcher.isBlocked("video", "switchin", null));
    }
}
