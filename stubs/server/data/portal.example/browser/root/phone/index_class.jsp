[{"version":1}]
