/*
 * Registers a Spring service bean that declares no members.
 */
package edu.valsatix.tyler.iotgateway.gateway.services;

import org.springframework.stereotype.Service;

@Service
public class DeviceService {
}
