#!/usr/bin/env bash
# Network namespaces for discovery runs (never on this machine's own interfaces): "np-app" for the
# program and "np-dev" for the device stand-in, joined by a veth pair on 10.77.0.0/24; the
# program's side is 10.77.0.1, the devices answer on 10.77.0.2 and 10.77.0.3.
#   sudo bash stubs/netns.sh up
#   sudo ip netns exec np-dev java stubs/device/DeviceStandIn.java 10.77.0.2 10.77.0.3=Logo7 &
#   sudo ip netns exec np-app xvfb-run -a java -jar target/netplanner-8.1.jar
#   sudo bash stubs/netns.sh down
set -eu
case "${1:-}" in
up)
  ip netns add np-app
  ip netns add np-dev
  ip link add np-veth-app type veth peer name np-veth-dev
  ip link set np-veth-app netns np-app
  ip link set np-veth-dev netns np-dev
  ip -n np-app addr add 10.77.0.1/24 broadcast 10.77.0.255 dev np-veth-app
  ip -n np-dev addr add 10.77.0.2/24 broadcast 10.77.0.255 dev np-veth-dev
  ip -n np-dev addr add 10.77.0.3/24 broadcast 10.77.0.255 dev np-veth-dev
  for ns in np-app np-dev; do ip -n $ns link set lo up; done
  ip -n np-app link set np-veth-app up
  ip -n np-dev link set np-veth-dev up
  ;;
down)
  ip netns del np-app 2>/dev/null || true
  ip netns del np-dev 2>/dev/null || true
  ;;
*)
  echo "usage: $0 up|down" >&2
  exit 2
  ;;
esac
