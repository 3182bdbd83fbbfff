/*
 * Checks only that the Spring context built from this package's GatewayApplication starts without
 * errors.
 */
package edu.valsatix.tyler.gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class GatewayApplicationTests {

	@Test
	public void contextLoads() {
	}

}
