package ro.ixsanix.ecr;

public enum EcrPidJsonBean$MODE {
}
