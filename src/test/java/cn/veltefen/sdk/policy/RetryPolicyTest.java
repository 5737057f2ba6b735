/*
 * Checks that RetryPolicy doubles from 10 and then holds at the 60 cap across repeated calls.
 */
package cn.veltefen.sdk.policy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RetryPolicyTest {

    @Test
    public void intervalDoublesUpToTheMaximum() {
        RetryPolicy policy = new RetryPolicy(10, 60);
        assertEquals(10, policy.getInterval());
        assertEquals(20, policy.getInterval());
        assertEquals(40, policy.getInterval());
        assertEquals(60, policy.getInterval());
        assertEquals(60, policy.getInterval());
    }
}
