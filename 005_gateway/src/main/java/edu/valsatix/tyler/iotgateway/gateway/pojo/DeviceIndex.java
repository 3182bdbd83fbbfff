package edu.valsatix.tyler.iotgateway.gateway.pojo;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

@Entity
@Data
public class DeviceIndex {
    @Id @GeneratedValue(strategy= GenerationType.IDENTITY)
    private String udn;
}
